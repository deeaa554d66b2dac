package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun updateUserIdCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // Posts model.one as userid and model.two as code; nothing is sent when liveData is null.
    callBack.liveData?.value = RxHttp.postForm("user/updateUserid")
        .add("userid", model.one.get())
        .add("code", model.two.get()).toAwait<Any>().await()
}
