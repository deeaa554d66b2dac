package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RequestCallBack
import rxhttp.RxHttp
import rxhttp.toAwait

/**
 * Posts model.one, two and three as password, newPassword and newPasswords; nothing is sent
 * without a LiveData.
 */
suspend fun passWordCoroutine(requestCallBack: RequestCallBack<Any>, model: MineViewModel) {
    val liveData = requestCallBack.liveData
    if (liveData != null) {
        liveData.value =  RxHttp.postForm("user/password")
            .add("password", model.one.get())
            .add("newPassword", model.two.get())
            .add("newPasswords", model.three.get())
            .toAwait<Any>()
            .await()
    }
}
