package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getString
import rxhttp.RxHttp
import rxhttp.wrapper.param.toAwait

/**
 * Each map entry becomes one form field of the add request.
 */
class VideoAccountAddRequest(
        private val map: Map<String, Any>
) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.request {
            callBack.data()?.value =
                    RxHttp.postForm("videoAccount/add")
                            .addAll(map).toAwait<Any>().await()
        }
        callBack.setType(1)
        callBack.setLoadingMessage(R.string.Loading.getString())
        // The tag is the same string as the endpoint path passed to postForm.
        callBack.setTag("videoAccount/add")
    }
}
