/*
 * Posts the form fields to genset/add and stores the parsed response in the callback's live data.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait

class AddDeviceCoroutine(
    private val callBack: RxHttpRequestCallBack<Any>,
    private val map: Map<String, String>,
) {
    suspend operator fun invoke() {

        // Without live data the request is skipped entirely.
        val liveData = callBack.liveData ?: return
        val any = RxHttp.postForm("genset/add").addAll(map)
            .toAwait<Any>()
            .await()
        liveData.value = any
    }
}
