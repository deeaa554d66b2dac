package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun deleteUserCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // With a null liveData the right side is never evaluated, so no delete request is sent.
    callBack.liveData?.value =
        RxHttp.postForm("/user/delUser").add("userid", model.firstInput.get())
            .add("code", model.secondInput.get()).toAwait<Any>().await()
}
