package com.lorreno.opensdk.media.dev.listener

import com.lorreno.opensdk.media.LCOpenSDK_ParamDeviceRecord

/**
 * Device (card) recording playback control. It has the same seek, pause, resume and speed calls as
 * the cloud proxy and adds isP2P, which is non-null, unlike deviceId and channelId.
 */
interface IPlayDevProxy {

    /**
     * [deviceId] DeviceId
     */
    fun getDeviceId(): String?

    /**
     * [channelId] 通道Id
     */
    fun getChannelId(): Int?

    /**
     * [isP2P]是否P2P
     */
    fun isP2P(): Boolean

    /**
     * 播放卡录像
     * @param param LCOpenSDK_ParamDeviceRecord 卡录像播放参数
     * [deviceId] 设备Id
     * [channelId] 通道Id
     * [streamType] 该参数为0代表主码流，为1代表辅码流
     * [beDown] 该参数为false为播放
     * [needEncrypt] 是否需要Token加密
     * [nTimeout] 会话超时时间
     * [devicePass] 设备密码
     * [startTime] 查询录像开始时间
     * [endTime] 查询录像结束时间
     * [isSaveFileHeader] 该参数为true 播放/下载文件保存文件头
     * @param callName 接口调用统计名称
     */
    fun playDevRecord(param: LCOpenSDK_ParamDeviceRecord, callName: String?)

    /**
     * 停止播放
     * @param hasStopRsp 设备是否有stop 回复
     * [true] 表示有回复，[false]表示无回复
     */
    fun stopDevRecord(hasStopRsp: Boolean)

    /**
     * 定位录像
     * @param position 定位时间
     * @param isAsy SEEK和回调数据时是否异步 异步 [true],同步 [false]
     */
    fun seek(position: Long, isAsy: Boolean)

    /**
     * 暂停播放
     * @param isAsy SEEK和回调数据时是否异步 异步 [true],同步 [false]
     */
    fun pause(isAsy: Boolean)

    /**
     * 恢复播放
     * @param isAsy SEEK和回调数据时是否异步 异步 [true],同步 [false]
     */
    fun resume(isAsy: Boolean)

    /**
     * 播放速度
     * @param speed 播放速度（0.5f、1、1.5f、2、2.5f、3、4）
     */
    fun setPlaySpeed(speed: Float)

}
