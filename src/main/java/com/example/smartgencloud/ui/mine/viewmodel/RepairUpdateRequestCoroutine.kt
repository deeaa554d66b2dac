/*
 * Invoking this suspend operator posts the map as form fields to baoxiu/update and stores the
 * response in the callback's liveData when that is non-null.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class RepairUpdateRequestCoroutine(
    private val requestCallBack: RxHttpRequestCallBack<Any>,
    private val map: Map<String, Any>
) {
    suspend operator fun invoke() {
        requestCallBack.liveData?.value = RxHttp.postForm("baoxiu/update")
            .addAll(map)
            .toAwait<Any>()
            .await()
    }
}
