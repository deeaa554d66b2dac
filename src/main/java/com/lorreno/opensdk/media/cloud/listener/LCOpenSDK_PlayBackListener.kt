package com.lorreno.opensdk.media.cloud.listener

import com.lorreno.opensdk.base.BasePlayCallback

/** What a record play window's listener hears; besides, the record's end and the time the play reached. */
interface LCOpenSDK_PlayBackListener : BasePlayCallback {
    fun onPlayFinished(winID: Int, context: String) {}
    fun onPlayTime(winID: Int, context: String, time: Long) {}
}
