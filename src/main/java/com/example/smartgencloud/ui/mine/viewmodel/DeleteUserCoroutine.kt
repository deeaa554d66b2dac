package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.RxHttp
import rxhttp.wrapper.param.toAwait

suspend fun deleteUserCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // With a null data() the right side is never evaluated, so no delete request is sent.
    callBack.data()?.value =
        RxHttp.postForm("/user/delUser").add("userid", model.one.get())
            .add("code", model.two.get()).toAwait<Any>().await()
}
