package com.lorreno.opensdk.base.event

/** A log line of the stream. */
class StreamLogInfoEvent(val context: String, val logMessage: String)
