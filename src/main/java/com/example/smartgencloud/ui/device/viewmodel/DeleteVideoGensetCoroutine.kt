package com.example.smartgencloud.ui.device.viewmodel

import com.helper.ext.RxRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwait

suspend fun DeleteVideoGensetCoroutine(
    requestBack: RxRequestCallBack<Any>,
    map: Map<String, @JvmSuppressWildcards Any>
){
    // With no LiveData attached, this returns before any request is sent.
    val liveData = requestBack.getLiveData()?:return
    liveData.value = RxHttp.n("videoGenset/del").P0(map).toAwait<Any>().await()
}
