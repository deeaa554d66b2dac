package com.lorreno.opensdk.base.event

/** The connection the stream was set up on. */
class ConnectInfoConfigEvent(val context: String, val requestId: String, val ip: String, val localPort: Int, val remotePort: Int)
