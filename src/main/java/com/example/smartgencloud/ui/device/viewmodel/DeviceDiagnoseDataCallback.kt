/*
 * Configures the diagnose/data request for one device token, whose coroutine
 * DeviceDiagnoseDataCoroutine adds the stored user token and language.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

class DeviceDiagnoseDataCallback(private val token: String) :(RxHttpRequestCallBack<DeviceDiagnoseBea>)-> Unit{


    override fun invoke(requestBack: RxHttpRequestCallBack<DeviceDiagnoseBea>) {
        // The captured token is read only when the coroutine runs.
        requestBack.setCoroutine { DeviceDiagnoseDataCoroutine(requestBack,token)}
        requestBack.setLoadingType(1)
        requestBack.setLoadingMessage(getStringExt(R.string.Loading))
        requestBack.setUrl("diagnose/data")
    }
}
