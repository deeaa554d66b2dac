package com.lorreno.opensdk.media.realtime.listener

import com.lorreno.opensdk.base.BasePlayCallback

/** What a live play window's listener hears; besides, [onIVSInfo]: the camera's PTZ reached a limit (0 to 3). */
interface LCOpenSDK_PlayRealListener : BasePlayCallback {
    fun onIVSInfo(winID: Int, limit: Int) {}
}
