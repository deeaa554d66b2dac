package com.lorreno.opensdk.media.realtime.listener

import com.lorreno.opensdk.base.IPlayBaseWindow
import com.lorreno.opensdk.media.LCOpenSDK_ParamReal

/** A window for live play: play and stop a device's stream, hear its events, and ask what it plays. */
interface IPlayRealWindow : IPlayBaseWindow {
    fun playRtspReal(token: String, deviceID: String, decryptKey: String, nChannelID: Int, nStreamType: Int, bMultiCast: Boolean)
    fun playRtspReal(paramReal: LCOpenSDK_ParamReal)
    fun stopRtspReal(isNeedSubConfirm: Boolean)
    fun setPlayRealListener(listener: LCOpenSDK_PlayRealListener)
    fun getDeviceId(): String?
    fun getChannelId(): Int?
    fun isP2P(): Boolean
}
