/*
 * Gets diagnose data with the device token plus stored user token and language, then stores the
 * awaited result.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait
import storage.KeyValueStore

suspend fun DeviceDiagnoseDataCoroutine(requestBack: RxHttpRequestCallBack<DeviceDiagnoseBea>,token: String){
    val liveData = requestBack.liveData?:return
    // Stored values are read on each call, so later changes apply next time.
    liveData.value=RxHttp.get("diagnose/data")
        .add("token", token)
        .add("utoken", KeyValueStore.get().decodeString("userToken"))
        .add("language", KeyValueStore.get().decodeString("language"))
        .toAwait<DeviceDiagnoseBea>().await()
}
