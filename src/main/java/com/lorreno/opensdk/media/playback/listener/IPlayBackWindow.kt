package com.lorreno.opensdk.media.playback.listener

import com.lorreno.opensdk.base.IPlayBaseWindow
import com.lorreno.opensdk.media.LCOpenSDK_ParamRecord
import com.lorreno.opensdk.media.cloud.listener.LCOpenSDK_PlayBackListener

/**
 * IPlayBackWindow类继承IPlayBaseWindow接口,其中对回放部分相关接口进行声明
 */
interface IPlayBackWindow : IPlayBaseWindow {

    /**
     * 获取通道ID
     */
    fun getChannelId(): Int?

    /**
     * 获取设备ID
     */
    fun getDeviceId(): String?

    /**
     * 是否为P2P设备
     */
    fun isP2P(): Boolean

    /**
     * 设置录像回放流事件监听器
     * @param playListener
     */
    fun setPlayBackListener(playListener: LCOpenSDK_PlayBackListener)

    /**
     * 回放播放
     * @param param
     */
    fun playRecordStream(param: LCOpenSDK_ParamRecord)

    /**
     * 停止回访播放
     * @param isResetLayout 停止时是否恢复至原始大小
     */
    fun stopRecordStream(isResetLayout: Boolean)

    /**
     * 设置回放速度
     * @param nSpeed 回放速度
     */
    fun setPlaySpeed(nSpeed: Float)

    /**
     * 拖动
     * @param nOffsetTime 拖动时间值
     */
    fun seek(nOffsetTime: Long)
}
