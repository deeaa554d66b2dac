package com.lorreno.opensdk.media

/**
 * A record on the device to play: the file [fileId] from [offsetTime] on, or, without a file, the time range from
 * [startTime] to [endTime] (epoch milliseconds); [multiFlag] plays by time range in any case.
 */
class LCOpenSDK_ParamDeviceRecord(
    accessToken: String,
    deviceID: String,
    channelId: Int,
    psk: String,
    var fileId: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var offsetTime: Int = 0,
    var definitionMode: Int = 0,
    var isOpt: Boolean = false,
    var isTlsEnable: Boolean = false,
    var multiFlag: Boolean = false,
    playToken: String? = null,
    productId: String? = null,
) : LCOpenSDK_ParamRecord(accessToken, deviceID, channelId, psk, playToken, productId)
