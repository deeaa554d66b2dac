package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.MonitorRealTimeBean
import com.helper.ext.getStr
import com.helper.ext.RequestCallBack

/**
 * Configures a callback for the real-time monitor list. The form map is captured for the
 * coroutine, and the endpoint path appears only there.
 */
class RealTimeDataRequest(private val map: Map<String, String>) :
    (RequestCallBack<ArrayList<MonitorRealTimeBean>>) -> Unit {
    fun configureRealTimeDataRequest(requestCallBack: RequestCallBack<ArrayList<MonitorRealTimeBean>>) {
        requestCallBack.setCoroutine { RealTimeDataRequestCoroutine(requestCallBack, map) }
        requestCallBack.setLoadType(
            0
        )
        requestCallBack.setLoadingMessage(com.example.smartgencloud.R.string.Loading.getStr())
    }

    override fun invoke(p1: RequestCallBack<ArrayList<MonitorRealTimeBean>>) {
        configureRealTimeDataRequest(p1)
    }


}
