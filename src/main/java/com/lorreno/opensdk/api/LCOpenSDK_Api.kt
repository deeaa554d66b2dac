package com.lorreno.opensdk.api

import com.lorreno.opensdk.api.client.ClientEnvironment

object LCOpenSDK_Api {

    /** Opens the SDK on the open platform at [params]' host: the play windows' look-ups go there from now on. */
    @JvmStatic
    fun initOpenApi(params: InitParams) {
        ClientEnvironment.setContext(params.context.applicationContext)
        ClientEnvironment.setHost(params.host)
    }
}
