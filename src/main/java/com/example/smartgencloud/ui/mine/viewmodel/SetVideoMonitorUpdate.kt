/*
 * Configures a request callback to update a camera monitor: the posting is delegated to
 * SetVideoMonitorUpdateCoroutine, which writes its result into the same callback's LiveData.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

//摄像头监控信息修改
class SetVideoMonitorUpdate(private val map: Map<String, Any?>) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(rxHttpRequest: RxHttpRequestCallBack<Any>) {
        // The map is handed over as is, not copied.
        rxHttpRequest.setCoroutine(SetVideoMonitorUpdateCoroutine(rxHttpRequest, map))
        rxHttpRequest.setLoadingType(1)
        rxHttpRequest.setLoadingMessage(getStringExt(R.string.Loading))
        // Keep in step with the path posted by SetVideoMonitorUpdateCoroutine.
        rxHttpRequest.setUrl("videoMonitor/update")
    }
}
