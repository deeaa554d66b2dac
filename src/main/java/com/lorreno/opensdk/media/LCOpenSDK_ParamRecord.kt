package com.lorreno.opensdk.media

/** What a record play is asked for: the access token, the device and channel, the device's key ([psk]). */
open class LCOpenSDK_ParamRecord(
    var accessToken: String,
    var deviceID: String,
    var channelId: Int,
    var psk: String,
    var playToken: String? = null,
    var productId: String? = null,
)
