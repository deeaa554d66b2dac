package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.RxHttp
import rxhttp.wrapper.param.toAwait

suspend fun sendMessageCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // When data() is null, the right side is never evaluated, so no request is sent.
    callBack.data()?.value = RxHttp.postForm("sendMessage")
        .add("from", model.one.get()).toAwait<Any>().await()
}
