/*
 * Builds the configuration for the paged operation log request. Invoking an instance installs a
 * coroutine that loads page pageIndex into model, then sets the loading message and the
 * userlog/list URL.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import com.helper.ext.getStringExt
import com.helper.ext.RxHttpRequest

class OperateLogRequest(private val loadingXml: Boolean, private val model: DeviceDataViewModel, private val pageIndex: Int) : (RxHttpRequest) -> Unit {
    fun configureOperateLogRequest(requestBuilder: RxHttpRequest) {
        requestBuilder.setCoroutine { OperateLogRequestCoroutine(model, pageIndex) }
        // For example, loadingXml true gives loading type 1 and false gives 0.
        requestBuilder.setLoadingType(if (loadingXml) 1 else 0)
        requestBuilder.setLoadingMessage(getStringExt(com.example.smartgencloud.R.string.Loading))
        requestBuilder.setUrl("userlog/list")
    }

    override fun invoke(requestBuilder: RxHttpRequest) {
        configureOperateLogRequest(requestBuilder)
    }

}
