package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.DeviceInfoBean
import com.helper.ext.getStringExt
import com.helper.ext.RxHttpRequestCallBack

/**
 * Configures a RxHttpRequestCallBack for device info. Because it is a function type, an instance can be
 * passed wherever a configuration lambda is expected.
 */
class DeviceInfoRequest(private val gstoken: String) : (RxHttpRequestCallBack<DeviceInfoBean>) -> Unit {
    fun configureDeviceInfoRequest(requestCallBack: RxHttpRequestCallBack<DeviceInfoBean>) {
        requestCallBack.setCoroutine { DeviceInfoRequestCoroutine(requestCallBack, gstoken) }
        requestCallBack.setLoadingType(
            1
        )
        requestCallBack.setLoadingMessage(getStringExt(com.example.smartgencloud.R.string.Loading))
        requestCallBack.setUrl("genset/info")
    }
    override fun invoke(requestCallBack: RxHttpRequestCallBack<DeviceInfoBean>) {
        configureDeviceInfoRequest(requestCallBack)
    }
}
