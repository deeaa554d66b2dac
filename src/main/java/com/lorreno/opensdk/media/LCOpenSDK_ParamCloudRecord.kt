package com.lorreno.opensdk.media

/** A cloud record to play: its region and type, from [offsetTime] on, the session ending after [timeout] seconds. */
class LCOpenSDK_ParamCloudRecord(
    accessToken: String,
    deviceID: String,
    channelId: Int,
    psk: String,
    var recordRegionId: String,
    var recordType: Int,
    var offsetTime: Int = 0,
    var timeout: Int = 60,
    playToken: String? = null,
    productId: String? = null,
) : LCOpenSDK_ParamRecord(accessToken, deviceID, channelId, psk, playToken, productId)
