/*
 * Packages a form POST of the given map to videoAccount/add as a function object: invoking it
 * registers the request coroutine on the callback, then sets loading type, message and matching
 * URL.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class VideoAccountAddRequest(
        private val map: Map<String, Any?>
) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.setCoroutine {
            // A null liveData skips the right side, so no request is sent.
            callBack.liveData?.value =
                    RxHttp.postForm("videoAccount/add")
                            .addAll(map).toAwait<Any>().await()
        }
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("videoAccount/add")
    }
}
