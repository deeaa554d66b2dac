package com.lorreno.opensdk.api.client

/** A stream server: its address, port and protocol ("http" or "https"). */
class ServerParam {
    var address: String = ""
    var port: Int = 0
    var protocol: String = ""

    override fun toString() = "ServerParam(address=$address, port=$port, protocol=$protocol)"
}
