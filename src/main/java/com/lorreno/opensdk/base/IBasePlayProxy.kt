package com.lorreno.opensdk.base

import android.view.View

/**
 * In BasePlayProxy, doScale receives a factor applied to the current scale, and doTranslate
 * receives the current touch position.
 */
interface IBasePlayProxy {
    fun doScale(scale: Float)
    fun doTranslate(currentX: Float, currentY: Float)
    fun doTranslateBegin(): Boolean
    fun doTranslateEnd(): Boolean
    fun getScale(): Float
    fun onPlayFail(playID: String?, details: String?, executeId: Int)
    fun onPlayLoading()
    fun playAudio(): Boolean
    fun setOnCustomTouchListener(listener: View.OnTouchListener?)
    fun setOnTouchListener(listener: LCOpenSDK_TouchListener?)
    fun snapShot(filePath: String): Boolean
    fun startRecord(filePath: String, recordType: Int, spaceRemain: Long): Boolean
    fun stopAudio(): Boolean
    fun stopAudioEx()
    fun stopRecord(): Boolean
}
