/*
 * Posts map as form fields to devicedata/getstatus and writes the awaited
 * DeviceMonitorStatusInfoBean into the callback's liveData.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun MonitorStatusRequestCoroutine(requestCallBack: RxHttpRequestCallBack<DeviceMonitorStatusInfoBean>, map: Map<String, String>) {
    val liveData = requestCallBack.liveData
    // When liveData is null, the request is skipped entirely.
    if (liveData != null) {
        liveData.value = RxHttp.postForm( "devicedata/getstatus")
                .addAll(map).toAwait<DeviceMonitorStatusInfoBean>().await()
    }
}
