package com.lorreno.opensdk.media.local.listener

import com.lorreno.opensdk.base.IPlayBaseWindow

/**
 * Adds local file playback, seeking and stopping on top of the shared base window operations.
 */
interface IPlayLocalWindow : IPlayBaseWindow {
    /**
     * 设置监听
     * @param listener  播放监听
     */
    fun setPlayLocalListener(listener: LCOpenSDK_PlayLocalListener)

    /**
     * 播放本地文件
     * @param path  文件路径
     */
    fun playFile(path: String)

    /**
     * 拖动播放，继续播放
     * @param timestamp  拖动的时间戳
     */
    fun seek(timestamp: Long)

    /**
     * 停止播放
     */
    fun stopFilePlay(b: Boolean)
}
