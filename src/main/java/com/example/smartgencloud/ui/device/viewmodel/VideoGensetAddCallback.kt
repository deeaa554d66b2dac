/*
 * Configures a callback that adds a video genset: a coroutine posts the map as form fields to
 * videoGenset/add and stores the response, with one retry and a loading message.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class VideoGensetAddCallback(private val map: Map<String, Any>) :
    (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(rxHttpRequestCallBack: RxHttpRequestCallBack<Any>) {
        with(rxHttpRequestCallBack) {
            setCoroutine {
                // Values are typed Any, unlike the other callbacks' String maps.
                liveData?.value = RxHttp.postForm("videoGenset/add")
                    .addAll(map)
                    .toAwaitResponse<Any>()
                    .await()
            }
            retryCount = 1
            setLoadingMessage(getStringExt(R.string.Loading))
            // Keep equal to the request path in setCoroutine.
            setUrl("videoGenset/add")
        }
    }
}
