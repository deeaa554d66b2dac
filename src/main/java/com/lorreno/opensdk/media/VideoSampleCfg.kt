package com.lorreno.opensdk.media

/** The video sampling a video talk asks of the player: the picture size, the encoder's settings and the frame rate. */
class VideoSampleCfg(
    val width: Int,
    val height: Int,
    val encodeType: Int,
    val quality: Int,
    val frameRate: Int,
    val hardwareEncode: Boolean,
)
