package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun suggestionInfoCoroutine(callBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    // The request fires only if liveData is non-null; otherwise the assignment skips it.
    callBack.liveData?.value = RxHttp.postForm("/user/feedbackadd")
        .add("info", model.firstInput.get()).toAwait<Any>().await()
}
