/*
 * Configures a request callback to delete a sub entry: a coroutine posts the map as form fields to
 * sub/del, plus one retry, a loading message and the URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class DelDeviceSubInfoCallback(private val map: Map<String, String>) :
    (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(rxHttpRequestCallBack: RxHttpRequestCallBack<Any>) {
        with(rxHttpRequestCallBack) {
            setCoroutine {
                // With a null liveData the post is never sent.
                liveData?.value = RxHttp.postForm("sub/del")
                    .addAll(map)
                    .toAwaitResponse<Any>()
                    .await()
            }
            retryCount = 1
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("sub/del")
        }
    }
}
