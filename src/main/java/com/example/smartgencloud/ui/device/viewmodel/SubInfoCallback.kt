/*
 * Posts the given subscription settings to sub/update as a plain form, with no files. The parsed
 * response is stored in the callback's LiveData, and the callback is given loading type 1, a
 * localized loading message and the URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser

@OptIn(ExperimentalStdlibApi::class)
class SubInfoCallback(
    private val map: Map<String, String>
) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.setCoroutine {
            val liveData = callBack.liveData
            // The request runs only when a LiveData is attached; otherwise the coroutine finishes
            // without any network call.
            if (liveData != null) {
                liveData.value =
                    RxHttp.postForm("sub/update").addAll(map)
                        .toAwait(ApiResponseParser<Any>(typeOf<Any>().javaType))
                        .await()
            }
        }
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("sub/update")
    }
}
