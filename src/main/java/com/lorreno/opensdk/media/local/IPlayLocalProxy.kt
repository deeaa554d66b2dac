package com.lorreno.opensdk.media.local

/** Play of a local file in one window. */
interface IPlayLocalProxy {
    fun playFile(filePath: String)
    fun stopFilePlay(isAsync: Boolean)
    fun seek(seekSeconds: Long?, isAsync: Boolean?)
    fun pause(isAsync: Boolean)
    fun resume(isAsync: Boolean)
}
