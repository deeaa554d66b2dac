package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.TrafficDataBean
import com.helper.ext.RxRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwait

suspend fun DeviceFlowCoroutine(
    requestBack: RxRequestCallBack<TrafficDataBean>,
    map: Map<String, @JvmSuppressWildcards String>
) {
    val liveData = requestBack.getLiveData()?:return
    // The map goes to Q0 as is; unlike the diagnose calls, no stored token or language is added.
    liveData.value = RxHttp.m("iotcard/getinfo").Q0(map).toAwait<TrafficDataBean>().await()

}
