package com.lorreno.opensdk.data

/** The audio sampling a video talk asks of the player; the player's own defaults. */
class AudioSampleCfg
