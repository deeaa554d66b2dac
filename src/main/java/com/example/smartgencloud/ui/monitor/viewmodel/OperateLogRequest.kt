package com.example.smartgencloud.ui.monitor.viewmodel

import com.helper.ext.getStr
import com.helper.ext.RequestBuilder

/**
 * Requests one log page. The result lands in the view model's operateLogListData.
 */
class OperateLogRequest(private val loadingXml: Boolean, private val model: DeviceDataViewModel, private val pageIndex: Int) : (RequestBuilder) -> Unit {
    fun configureOperateLogRequest(requestBuilder: RequestBuilder) {
        requestBuilder.setCoroutine { OperateLogRequestCoroutine(model, pageIndex) }
        // loadingXml true gives load type 1, false gives 0.
        requestBuilder.setLoadType(if (loadingXml) 1 else 0)
        requestBuilder.setLoadingMessage(com.example.smartgencloud.R.string.Loading.getStr())
        requestBuilder.setUrl("userlog/list")
    }

    override fun invoke(p1: RequestBuilder) {
        configureOperateLogRequest(p1)
    }

}
