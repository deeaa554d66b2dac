package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.TrafficDataBean
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait

suspend fun DeviceFlowCoroutine(
    requestBack: RxHttpRequestCallBack<TrafficDataBean>,
    map: Map<String, @JvmSuppressWildcards String>
) {
    val liveData = requestBack.liveData?:return
    // The map goes to addAll as is; unlike the diagnose calls, no stored token or language is added.
    liveData.value = RxHttp.get("iotcard/getinfo").addAll(map).toAwait<TrafficDataBean>().await()

}
