package com.lorreno.opensdk.utils

import com.lorreno.common.log.Logger

object LCOpenSDK_Utils {

    /** Turns the SDK's log output to Android's log on or off. */
    @JvmStatic
    fun enableLogPrint(enable: Boolean) = Logger.setPrint(enable)
}
