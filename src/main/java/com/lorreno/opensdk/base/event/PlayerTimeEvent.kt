package com.lorreno.opensdk.base.event

/** The time the play has reached. */
class PlayerTimeEvent(val context: String, val playTime: Long)
