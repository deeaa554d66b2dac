// Stand-in for the native layer's device login (com.lorreno.common.login, the device SDK's login manager), which
// can't be had here: no device is logged in through a device SDK, so there is no packet to set up and no error number.
package com.lorreno.common.login

class LoginManager private constructor() {

    /** Sets up the device SDK's login packets; there is no device SDK here. */
    fun configCPacket() {}

    /** The device SDK's last error number for the device [deviceSn]: 0, as no device SDK ran here. */
    fun getErrNo(deviceSn: String): Int = 0

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
