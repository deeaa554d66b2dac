package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceSubInfoBean
import com.helper.ext.RequestCallBack
import com.helper.ext.toResString

class DeviceSubInfoRequest(private val token: String) :
    (RequestCallBack<DeviceSubInfoBean>) -> Unit {
    override fun invoke(callBack: RequestCallBack<DeviceSubInfoBean>) {
        // FetchDeviceSubInfo does the load with the same token. The calls below only set request
        // options.
        callBack.coroutine(FetchDeviceSubInfo(callBack, token))
        callBack.method(1)
        callBack.tipMessage(tipMessage = R.string.Loading.toResString())
        callBack.url("sub/list")
    }
}
