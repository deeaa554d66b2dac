package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.DeviceInfoBean
import com.helper.ext.getStr
import com.helper.ext.RequestCallBack

/**
 * Configures a RequestCallBack for device info. Because it is a function type, an instance can be
 * passed wherever a configuration lambda is expected.
 */
class DeviceInfoRequest(private val gstoken: String) : (RequestCallBack<DeviceInfoBean>) -> Unit {
    fun configureDeviceInfoRequest(requestCallBack: RequestCallBack<DeviceInfoBean>) {
        requestCallBack.setCoroutine { DeviceInfoRequestCoroutine(requestCallBack, gstoken) }
        requestCallBack.setLoadType(
            1
        )
        requestCallBack.setLoadingMessage(com.example.smartgencloud.R.string.Loading.getStr())
        requestCallBack.setUrl("genset/info")
    }
    override fun invoke(p1: RequestCallBack<DeviceInfoBean>) {
        configureDeviceInfoRequest(p1)
    }
}
