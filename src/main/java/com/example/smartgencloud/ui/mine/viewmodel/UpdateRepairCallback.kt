package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RequestCallBack
import com.helper.ext.getResString

/**
 * The same map is handed to the coroutine each time this request runs.
 */
class UpdateRepairCallback(private val map: Map<String, Any>) {
    fun configureRequest(requestCallBack: RequestCallBack<Any>) {
        requestCallBack.apply {
            setCoroutine { repairUpdateRequestCoroutine(requestCallBack,map) }
            setLoadingType(1)
            setLoadingText(getResString(R.string.Loading))
            setUrl("baoxiu/update")
        }
    }
}
