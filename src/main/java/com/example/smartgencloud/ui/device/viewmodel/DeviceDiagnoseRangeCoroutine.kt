/*
 * Gets diagnose range data with the device token plus stored user token and language, storing the
 * awaited response in liveData.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait
import storage.KeyValueStore

suspend fun DeviceDiagnoseRangeCoroutine(requestBack: RxHttpRequestCallBack<DeviceDiagnoseBea>,token: String){
    // A missing liveData ends the call before any request.
    val liveData = requestBack.liveData?:return
    liveData.value=RxHttp.get("diagnose/range")
        .add("token", token)
        .add("utoken", KeyValueStore.get().decodeString("userToken"))
        .add("language", KeyValueStore.get().decodeString("language"))
        .toAwait<DeviceDiagnoseBea>().await()
}
