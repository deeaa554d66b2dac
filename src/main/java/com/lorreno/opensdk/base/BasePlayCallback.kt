package com.lorreno.opensdk.base

/**
 * What every play listener hears, each call with the winID given to initPlayWindow. Every callback does nothing unless
 * overridden, so a listener overrides only what it needs. They are called on the main thread.
 */
interface BasePlayCallback {
    fun onPlayLoading(winID: Int) {}
    fun onPlayBegin(winID: Int, context: String) {}
    fun onPlayFail(winID: Int, code: String?, msg: String?, type: Int) {}
    fun onResolutionChanged(winID: Int, width: Int, height: Int) {}
    fun onRecordStop(winID: Int, context: String, error: Int) {}
    fun onReceiveData(winID: Int, context: String, len: Int) {}
    fun onStreamCallback(winID: Int, context: String, data: ByteArray, len: Int) {}
    fun onProgressStatus(winID: Int, context: String, status: String) {}
    fun onStreamLogInfo(winID: Int, context: String, message: String) {}
    fun onConnectInfoConfig(winID: Int, context: String, requestId: String, ip: String, localPort: Int, remotePort: Int) {}
}
