package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.helper.ext.RxRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwait
import storage.getMmkv

suspend fun DeviceDiagnoseDataCoroutine(requestBack: RxRequestCallBack<DeviceDiagnoseBea>,token: String){
    val liveData = requestBack.getLiveData()?:return
    // userToken and language are read from MMKV on each call, so a newer login or language applies
    // at once.
    liveData.value=RxHttp.n("diagnose/data")
        .M0("token", token)
        .M0("utoken", getMmkv().decodeString("userToken"))
        .M0("language", getMmkv().decodeString("language"))
        .toAwait<DeviceDiagnoseBea>().await()
}
