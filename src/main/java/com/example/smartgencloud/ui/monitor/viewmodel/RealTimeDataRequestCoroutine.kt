/*
 * Posts map as form fields to realTimeData/monitorList and sets the awaited list of
 * MonitorRealTimeBean on the callback's liveData.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.MonitorRealTimeBean
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

suspend fun RealTimeDataRequestCoroutine(requestCallBack: RxHttpRequestCallBack<ArrayList<MonitorRealTimeBean>>, map: Map<String, String>) {
    val liveData = requestCallBack.liveData
    // When liveData is null, no request is made.
    if (liveData != null) {
        liveData.value = RxHttp.postForm( "realTimeData/monitorList")
                .addAll(map).toAwaitResponse<ArrayList<MonitorRealTimeBean>>().await()
    }
}
