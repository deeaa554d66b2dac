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
class SubInfoCallback(
    private val map: Map<String, String>
) : (RequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RequestCallBack<Any>) {
        callBack.coroutine {
            val liveData = callBack.liveData()
            // The request runs only when LiveData is attached. Otherwise the coroutine finishes
            // without sending anything.
            if (liveData != null) {
                // The map's string pairs form the request. The response is stored untyped, as Any.
                liveData.value =
                    RxHttp.n("sub/update").P0(map)
                        .toAwait(c_2.a<Any>(typeOf<Any>().javaType))
                        .await()
            }
        }
        callBack.method(1)
        callBack.loadingMessage(getStringRes(R.string.Loading))
        callBack.url("sub/update")
    }
}
