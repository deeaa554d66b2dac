package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.RxHttp
import rxhttp.wrapper.param.toAwait

suspend fun updateUserIdCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // Posts model.one as userid and model.two as code; nothing is sent when data() is null.
    callBack.data()?.value = RxHttp.postForm("user/updateUserid")
        .add("userid", model.one.get())
        .add("code", model.two.get()).toAwait<Any>().await()
}
