package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser

/**
 * Posts the given map as a form to department/adjusting and writes the parsed response into the
 * callback's LiveData when one is attached. The callback is also given loading type 1, a localized
 * loading message and multimachines/subscribe as its URL.
 */
@OptIn(ExperimentalStdlibApi::class)
class SubscribeCallback(private val map: Map<String, Any>) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.setCoroutine {
            val liveData = callBack.liveData
            if (liveData != null) {
                liveData.value =
                    RxHttp.postForm("department/adjusting").addAll(map)
                        .toAwait(ApiResponseParser<Any>(typeOf<Any>().javaType))
                        .await()
            }
        }
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("multimachines/subscribe")
    }
}
