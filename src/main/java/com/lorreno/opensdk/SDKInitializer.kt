package com.lorreno.opensdk

import com.lorreno.common.log.Logger

/** Starts the SDK once, when a play window class is first used. */
object SDKInitializer {
    @Volatile
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
        Logger.i("SDKInitializer", "LCOpenSDK initialized")
    }
}
