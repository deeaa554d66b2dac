package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.RxHttp
import rxhttp.wrapper.param.toAwait

suspend fun suggestionInfoCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // The request fires only if data() is non-null; otherwise the assignment skips it.
    callBack.data()?.value = RxHttp.postForm("/user/feedbackadd")
        .add("info", model.one.get()).toAwait<Any>().await()
}
