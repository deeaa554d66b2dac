package com.lorreno.opensdk.base.event

/** The play began: its first frame is shown. */
class PlayBeganEvent(val context: String)
