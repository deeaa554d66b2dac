package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.helper.ext.RxRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwait
import storage.getMmkv

suspend fun DeviceDiagnoseRangeCoroutine(requestBack: RxRequestCallBack<DeviceDiagnoseBea>,token: String){
    val liveData = requestBack.getLiveData()?:return
    // Like the data call, this reads userToken and language from MMKV fresh each time it is
    // requested.
    liveData.value=RxHttp.n("diagnose/range")
        .M0("token", token)
        .M0("utoken", getMmkv().decodeString("userToken"))
        .M0("language", getMmkv().decodeString("language"))
        .toAwait<DeviceDiagnoseBea>().await()
}
