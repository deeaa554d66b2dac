package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStr
import rxhttp.wrapper.param.o_2
import rxhttp.wrapper.param.toAwaitResponse

/**
 * Takes Map<String, Any> rather than String values, unlike the other map-based callbacks in this
 * package.
 */
class VideoGensetAddCallback(private val map: Map<String, Any>) :
    (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(rxHttpRequestCallBack: RxHttpRequestCallBack<Any>) {
        with(rxHttpRequestCallBack) {
            setAwait {
                liveData?.value = o_2.n("videoGenset/add")
                    .P0(map)
                    .toAwaitResponse<Any>()
                    .await()
            }
            retryCount = 1
            setLoadingMessage(R.string.Loading.getStr())
            // Keep equal to the request path in setAwait.
            setUrl("videoGenset/add")
        }
    }
}
