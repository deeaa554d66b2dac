package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun updateUserIdCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // Posts model.firstInput as userid and model.secondInput as code; nothing is sent when liveData is null.
    callBack.liveData?.value = RxHttp.postForm("user/updateUserid")
        .add("userid", model.firstInput.get())
        .add("code", model.secondInput.get()).toAwait<Any>().await()
}
