/*
 * Configures a repair-update request whose coroutine builds a RepairUpdateRequestCoroutine from
 * the callback and map and invokes it, with the baoxiu/update URL and loading settings set
 * alongside.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

class UpdateRepairCallback(private val map: Map<String, Any>) {
    fun configureRequest(requestCallBack: RxHttpRequestCallBack<Any>) {
        requestCallBack.apply {
            setCoroutine { RepairUpdateRequestCoroutine(requestCallBack, map)() }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("baoxiu/update")
        }
    }
}
