package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.helper.ext.getStr
import com.helper.ext.RequestCallBack

/**
 * Configures a callback for the device status query with load type 1. The map becomes the form
 * body of the coroutine's POST.
 */
class MonitorStatusRequest(private val map: Map<String, String>) : (RequestCallBack<DeviceMonitorStatusInfoBean>) -> Unit {
    fun configureMonitorStatusRequest(requestCallBack: RequestCallBack<DeviceMonitorStatusInfoBean>) {
        requestCallBack.setCoroutine { MonitorStatusRequestCoroutine(requestCallBack, map) }
        requestCallBack.setLoadType(
            1
        )
        requestCallBack.setLoadingMessage( com.example.smartgencloud.R.string.Loading.getStr())
    }

    override fun invoke(p1: RequestCallBack<DeviceMonitorStatusInfoBean>) {
        configureMonitorStatusRequest(p1)
    }

}
