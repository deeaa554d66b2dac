/*
 * Posts the map as form fields and stores the awaited response in the callback's liveData.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait

suspend fun DeleteVideoGensetCoroutine(
    requestBack: RxHttpRequestCallBack<Any>,
    map: Map<String, @JvmSuppressWildcards Any>
){
    // Without liveData, no request is sent.
    val liveData = requestBack.liveData?:return
    liveData.value = RxHttp.postForm("videoGenset/del").addAll(map).toAwait<Any>().await()
}
