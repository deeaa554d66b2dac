package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.helper.ext.RxRequestCallBack
import com.helper.ext.getString

/**
 * The token is fixed at construction and reused every time this callback runs.
 */
class DeviceDiagnoseDataCallback(private val token: String) :(RxRequestCallBack<DeviceDiagnoseBea>)-> Unit{


    override fun invoke(requestBack: RxRequestCallBack<DeviceDiagnoseBea>) {
        requestBack.onRequest{ DeviceDiagnoseDataCoroutine(requestBack,token)}
        requestBack.setRequestType(1)
        requestBack.setLoadingMessage(getString(R.string.Loading))
        // Keep this path in step with the one in DeviceDiagnoseDataCoroutine.
        requestBack.setUrl("diagnose/data")
    }
}
