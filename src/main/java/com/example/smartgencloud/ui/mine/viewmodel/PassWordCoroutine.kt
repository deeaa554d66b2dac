package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/**
 * Posts model.firstInput, secondInput and thirdInput as password, newPassword and newPasswords; nothing is sent
 * without a LiveData.
 */
suspend fun passWordCoroutine(requestCallBack: RxHttpRequestCallBack<Any>, model: MineViewModel) {
    val liveData = requestCallBack.liveData
    if (liveData != null) {
        liveData.value =  RxHttp.postForm("user/password")
            .add("password", model.firstInput.get())
            .add("newPassword", model.secondInput.get())
            .add("newPasswords", model.thirdInput.get())
            .toAwait<Any>()
            .await()
    }
}
