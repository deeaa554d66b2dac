package com.lorreno.opensdk.media.realtime

import com.lorreno.opensdk.media.LCOpenSDK_ParamReal

/** Live play of one window: [interfaceName] is the name the play is counted under in the interface statistics. */
interface IPlayRealProxy {
    fun playRtspReal(paramReal: LCOpenSDK_ParamReal, interfaceName: String)
    fun stopRtspReal(isStopAsync: Boolean)
    fun getDeviceId(): String?
    fun getChannelId(): Int?
    fun isP2P(): Boolean
}
