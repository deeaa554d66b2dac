/*
 * Declares what a play window offers callers: setup with a view group and window ID, teardown,
 * asynchronous pause and resume, snapshot, recording, audio, play-group membership, and listener
 * and callback settings. Play state is reported as a string.
 */
package com.lorreno.opensdk.base

import android.content.Context
import android.view.ViewGroup

interface IPlayBaseWindow {
    fun getPlayState(): String
    fun initPlayWindow(context: Context, viewGroup: ViewGroup, winID: Int, useSurfaceView: Boolean)
    fun uninitPlayWindow()
    fun snapShot(filePath: String): Boolean
    fun pauseAsync()
    fun resumeAsync()
    fun startRecord(recordPath: String, recordType: Int, spaceRemain: Long): Boolean
    fun stopRecord(): Boolean
    fun playAudio(): Boolean
    fun stopAudio(): Boolean
    fun stopAudioEx()
    fun addToPlayGroup(groupID: Long, isHevc: Boolean)
    fun setRenderPrivateData(enable: Boolean)
    fun setTouchListener(playWindowTouchListener: LCOpenSDK_TouchListener?)
    fun setStreamCallback(callbackType: Int)
}
