package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStr
import rxhttp.wrapper.param.o_2
import rxhttp.wrapper.param.toAwaitResponse

/**
 * An instance can be passed wherever a block configuring an RxHttpRequestCallBack is expected.
 */
class DelDeviceSubInfoCallback(private val map: Map<String, String>) :
    (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(rxHttpRequestCallBack: RxHttpRequestCallBack<Any>) {
        with(rxHttpRequestCallBack) {
            setAwait {
                liveData?.value = o_2.n("sub/del")
                    .P0(map)
                    .toAwaitResponse<Any>()
                    .await()
            }
            retryCount = 1
            setLoadingMessage(R.string.Loading.getStr())
            // Repeats the request path above; change both together.
            setUrl("sub/del")
        }
    }
}
