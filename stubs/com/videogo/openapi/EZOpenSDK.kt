// Stand-in for the EZVIZ open SDK (its native libraries and cloud service can't be had here): it keeps what it is
// asked (the app key, the access token, the players it made) and plays nothing.
package com.videogo.openapi

import android.app.Application

class EZOpenSDK private constructor(val appKey: String) {
    var token: String? = null
        private set
    var loggedIn = false
        private set

    /** The players made, oldest first. */
    val players = ArrayList<EZPlayer>()

    fun setAccessToken(token: String) {
        this.token = token
        loggedIn = true
    }

    fun createPlayer(deviceSerial: String, cameraNo: Int): EZPlayer =
        EZPlayer(deviceSerial, cameraNo).also { players.add(it) }

    fun logout() {
        loggedIn = false
        token = null
    }

    companion object {
        private var instance: EZOpenSDK? = null

        /** Whether the SDK logs (it has nothing to log here). */
        var logging = false
            private set

        @JvmStatic
        fun showSDKLog(show: Boolean) {
            logging = show
        }

        /** Opens the SDK for [appKey]; false without a key. */
        @JvmStatic
        fun initLib(application: Application, appKey: String): Boolean {
            if (appKey.isEmpty()) return false
            instance = EZOpenSDK(appKey)
            return true
        }

        @JvmStatic
        fun getInstance(): EZOpenSDK = checkNotNull(instance) { "EZOpenSDK.initLib was not called" }
    }
}
