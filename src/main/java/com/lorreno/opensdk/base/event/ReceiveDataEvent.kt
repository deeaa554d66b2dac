package com.lorreno.opensdk.base.event

/** [len] bytes of the stream came in. */
class ReceiveDataEvent(val context: String, val len: Int)
