/*
 * Configures a callback for the monitor status request. Because an instance is a function value,
 * invoking it sets the coroutine, loading type 1 and the localized loading message. No URL is set
 * here, since the coroutine posts to its own fixed endpoint.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.helper.ext.getStringExt
import com.helper.ext.RxHttpRequestCallBack

class MonitorStatusRequest(private val map: Map<String, String>) : (RxHttpRequestCallBack<DeviceMonitorStatusInfoBean>) -> Unit {
    fun configureMonitorStatusRequest(requestCallBack: RxHttpRequestCallBack<DeviceMonitorStatusInfoBean>) {
        // The lambda captures map, so every run sends the map this object was built with.
        requestCallBack.setCoroutine { MonitorStatusRequestCoroutine(requestCallBack, map) }
        requestCallBack.setLoadingType(
            1
        )
        requestCallBack.setLoadingMessage( getStringExt(com.example.smartgencloud.R.string.Loading))
    }

    override fun invoke(requestCallBack: RxHttpRequestCallBack<DeviceMonitorStatusInfoBean>) {
        configureMonitorStatusRequest(requestCallBack)
    }

}
