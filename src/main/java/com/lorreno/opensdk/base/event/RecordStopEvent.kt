package com.lorreno.opensdk.base.event

/** A record to file stopped; [error] 0 when it ended well. */
class RecordStopEvent(val context: String, val error: Int)
