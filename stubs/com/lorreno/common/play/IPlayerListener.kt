// Stand-in for the native player's callback interface (com.lorreno.common.play): what a play window reports, each event
// tagged with the context of the play it belongs to.
package com.lorreno.common.play

interface IPlayerListener {
    fun onPlayBegan(context: String)
    fun onPlayerResult(context: String, code: String, resultSource: Int)
    fun onResolutionChanged(context: String, width: Int, height: Int)
    fun onReceiveData(context: String, len: Int)
    fun onStreamCallback(context: String, data: ByteArray, len: Int)
    fun onRecordStop(context: String, error: Int)
    fun onProgressStatus(context: String, status: String)
    fun onStreamLogInfo(context: String, message: String)
    fun onConnectInfoConfig(context: String, requestId: String, ip: String, localPort: Int, remotePort: Int)
    fun onPlayFinished(context: String)
    fun onPlayerTime(context: String, time: Long)
    fun onIVSInfo(context: String, info: String?)
}
