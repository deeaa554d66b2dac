package com.lorreno.opensdk.base.event

/** Stream data handed out, as setStreamCallback asked. */
class StreamCallbackEvent(val context: String, val data: ByteArray, val len: Int)
