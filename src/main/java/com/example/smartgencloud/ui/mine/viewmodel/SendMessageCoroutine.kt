package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun sendMessageCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // When liveData is null, the right side is never evaluated, so no request is sent.
    callBack.liveData?.value = RxHttp.postForm("sendMessage")
        .add("from", model.firstInput.get()).toAwait<Any>().await()
}
