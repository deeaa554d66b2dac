package com.example.smartgencloud.ui.device.viewmodel

import com.helper.ext.RxHttpCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwait

class AddDeviceCoroutine(
    private val callBack: RxHttpCallBack<Any>,
    private val map: Map<String, String>,
) {
    suspend operator fun invoke() {

        // With no liveData attached, the form is never posted, so the add is silently skipped.
        val liveData = callBack.liveData ?: return
        val any = RxHttp.postForm("genset/add").addAll(map)
            .toAwait<Any>()
            .await()
        liveData.value = any
    }
}
