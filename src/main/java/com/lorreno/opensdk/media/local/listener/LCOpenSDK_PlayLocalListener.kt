package com.lorreno.opensdk.media.local.listener

import com.lorreno.opensdk.base.BasePlayCallback

/** What a local file window's listener hears; besides, the file's end and the time the play reached. */
interface LCOpenSDK_PlayLocalListener : BasePlayCallback {
    fun onPlayFinished(winID: Int, context: String) {}
    fun onPlayTime(winID: Int, context: String, time: Long) {}
}
