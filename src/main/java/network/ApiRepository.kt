package network

import app.api.ApiConfig
import rxhttp.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** Requests that change a genset's owner. */
object ApiRepository {
    /** Hands the genset of the token in [map] to the account ruserid. */
    fun transferDevice(map: Map<String, String>): Await<Any> =
        RxHttp.postForm(ApiConfig.gensetTransferDevice).addAll(map).toAwaitResponse()
}
