package com.lorreno.common.play

import com.google.gson.Gson
import com.lorreno.opensdk.data.AudioSampleCfg
import com.lorreno.opensdk.media.VideoSampleCfg

/**
 * What a play window is to play, handed to it as JSON: a local file, a live or record stream with its login and key, a
 * cloud record with its slice prefix, or a device-SDK session. [context] tags the play: the window reports each of its
 * events with it.
 */
class PlayerParam private constructor(vararg values: Pair<String, Any?>) {
    private val values = linkedMapOf(*values)
    var context: String? = null

    /** A local file. */
    constructor(filePath: String) : this("filePath" to filePath)

    /** A live stream of a device-SDK session [netsdkHandle]. */
    constructor(channel: Int, bateMode: Int, netsdkHandle: Long) :
        this("channel" to channel, "bateMode" to bateMode, "netsdkHandle" to netsdkHandle)

    /** A stream of a device with its login, salt and second link ([ink] 1, [linkId]); with talk, the sample settings. */
    constructor(
        isPlayback: Boolean, url: String, user: String, pwd: String, encryptMode: Int, psk: String, offset: Double,
        deviceId: String, extra: String, ink: Int, linkId: String, tls: Boolean, optionalP2PUri: String,
        option: Boolean, salt: String, audio: AudioSampleCfg?, video: VideoSampleCfg?,
    ) : this(
        "isPlayback" to isPlayback, "url" to url, "user" to user, "pwd" to pwd, "encryptMode" to encryptMode,
        "psk" to psk, "offset" to offset, "deviceId" to deviceId, "extra" to extra, "ink" to ink, "linkId" to linkId,
        "tls" to tls, "optionalP2PUri" to optionalP2PUri, "option" to option, "salt" to salt, "audio" to audio,
        "video" to video,
    )

    constructor(
        isPlayback: Boolean, url: String, user: String, pwd: String, encryptMode: Int, psk: String, offset: Double,
        deviceId: String, extra: String, ink: Int, linkId: String, tls: Boolean, optionalP2PUri: String,
        option: Boolean, salt: String,
    ) : this(
        isPlayback, url, user, pwd, encryptMode, psk, offset, deviceId, extra, ink, linkId, tls, optionalP2PUri,
        option, salt, null, null,
    )

    constructor(
        isPlayback: Boolean, url: String, user: String, pwd: String, encryptMode: Int, psk: String, offset: Double,
        optionalP2PUri: String, option: Boolean,
    ) : this(
        "isPlayback" to isPlayback, "url" to url, "user" to user, "pwd" to pwd, "encryptMode" to encryptMode,
        "psk" to psk, "offset" to offset, "optionalP2PUri" to optionalP2PUri, "option" to option,
    )

    constructor(
        isPlayback: Boolean, url: String, encryptMode: Int, psk: String, offset: Double, optionalP2PUri: String,
        option: Boolean,
    ) : this(
        "isPlayback" to isPlayback, "url" to url, "encryptMode" to encryptMode, "psk" to psk, "offset" to offset,
        "optionalP2PUri" to optionalP2PUri, "option" to option,
    )

    constructor(
        isPlayback: Boolean, url: String, user: String, pwd: String, encryptMode: Int, psk: String, offset: Double,
        deviceId: String, extra: String, ink: Int, linkId: String, tls: Boolean, salt: String,
    ) : this(
        "isPlayback" to isPlayback, "url" to url, "user" to user, "pwd" to pwd, "encryptMode" to encryptMode,
        "psk" to psk, "offset" to offset, "deviceId" to deviceId, "extra" to extra, "ink" to ink, "linkId" to linkId,
        "tls" to tls, "salt" to salt,
    )

    constructor(isPlayback: Boolean, url: String, user: String, pwd: String, encryptMode: Int, psk: String, offset: Double) :
        this(
            "isPlayback" to isPlayback, "url" to url, "user" to user, "pwd" to pwd, "encryptMode" to encryptMode,
            "psk" to psk, "offset" to offset,
        )

    constructor(isPlayback: Boolean, url: String, encryptMode: Int, psk: String, offset: Double) :
        this("isPlayback" to isPlayback, "url" to url, "encryptMode" to encryptMode, "psk" to psk, "offset" to offset)

    /** A cloud record at [url], its slices under [slicePrefix], from [startTime] on. */
    constructor(
        url: String, slicePrefix: String, psk: String, protocol: Int, startTime: Int, timeout: Int, streamType: Int,
        user: String?, pwd: String?, deviceId: String, productId: String?,
    ) : this(
        "url" to url, "slicePrefix" to slicePrefix, "psk" to psk, "protocol" to protocol, "startTime" to startTime,
        "timeout" to timeout, "streamType" to streamType, "user" to user, "pwd" to pwd, "deviceId" to deviceId,
        "productId" to productId,
    )

    fun toJsonString(): String = Gson().toJson(values + ("context" to context))
}
