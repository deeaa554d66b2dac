// Stand-in for the EZVIZ SDK's player (see EZOpenSDK): it keeps the camera, the verify code and the surface it was
// given, and whether it plays; it renders nothing.
package com.videogo.openapi

import android.view.SurfaceHolder

class EZPlayer internal constructor(val deviceSerial: String, val cameraNo: Int) {
    var verifyCode: String? = null
        private set
    var surface: SurfaceHolder? = null
        private set
    var isPlaying = false
        private set
    var released = false
        private set

    fun setPlayVerifyCode(code: String) {
        verifyCode = code
    }

    fun setSurfaceHold(holder: SurfaceHolder?) {
        surface = holder
    }

    /** Starts the live stream; false once released or without a surface. */
    fun startRealPlay(): Boolean {
        isPlaying = !released && surface != null
        return isPlaying
    }

    fun stopRealPlay(): Boolean {
        val was = isPlaying
        isPlaying = false
        return was
    }

    fun release() {
        isPlaying = false
        released = true
    }
}
