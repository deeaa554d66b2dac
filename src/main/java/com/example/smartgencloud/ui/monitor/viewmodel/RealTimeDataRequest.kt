/*
 * Configures the real-time data callback. Invoking an instance sets a coroutine that posts map to
 * the server, along with loading type 0 and the localized loading message.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.MonitorRealTimeBean
import com.helper.ext.getStringExt
import com.helper.ext.RxHttpRequestCallBack

class RealTimeDataRequest(private val map: Map<String, String>) :
    (RxHttpRequestCallBack<ArrayList<MonitorRealTimeBean>>) -> Unit {
    fun configureRealTimeDataRequest(requestCallBack: RxHttpRequestCallBack<ArrayList<MonitorRealTimeBean>>) {
        // The lambda captures map, so each run reuses the same map this object was built with.
        requestCallBack.setCoroutine { RealTimeDataRequestCoroutine(requestCallBack, map) }
        requestCallBack.setLoadingType(
            0
        )
        requestCallBack.setLoadingMessage(getStringExt(com.example.smartgencloud.R.string.Loading))
    }

    override fun invoke(requestCallBack: RxHttpRequestCallBack<ArrayList<MonitorRealTimeBean>>) {
        configureRealTimeDataRequest(requestCallBack)
    }


}
