package com.lorreno.opensdk.data

/** The report of the user's environment: the network type and the phone, as they were at the SDK's first use. */
class UserEnvironmentData private constructor() {
    val clientNetworkType: String = InternetUtil.getInstance().getNetworkType()
    val mobileVersion: String = InternetUtil.getInstance().getMobileVersion()

    companion object {
        private val first by lazy { UserEnvironmentData() }

        @JvmStatic
        fun getInstance(): UserEnvironmentData = first
    }
}
