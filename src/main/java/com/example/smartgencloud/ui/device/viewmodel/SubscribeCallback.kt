package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RequestCallBack
import com.helper.ext.getStringRes

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.c_2

@OptIn(ExperimentalStdlibApi::class)
class SubscribeCallback(private val map: Map<String, Any>) : (RequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RequestCallBack<Any>) {
        callBack.coroutine {
            val liveData = callBack.liveData()
            // The request call sits inside this check, so with no LiveData attached nothing is
            // sent at all.
            if (liveData != null) {
                // The response is parsed as Any, so observers get whatever the server returns,
                // with no typed model.
                liveData.value =
                    RxHttp.n("department/adjusting").P0(map)
                        .toAwait(c_2.a<Any>(typeOf<Any>().javaType))
                        .await()
            }
        }
        callBack.method(1)
        callBack.loadingMessage(getStringRes(R.string.Loading))
        callBack.url("multimachines/subscribe")
    }
}
