/*
 * Fetches the department list by GET and stores the parsed list in the callback's live data when
 * the invoke lambda runs in a coroutine.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.CompanyDeptData
import com.helper.ext.RxHttpRequestCallBack
import kotlinx.coroutines.CoroutineScope
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class CompanyDeptListLambda(private val rxHttpRequestCallBack: RxHttpRequestCallBack<ArrayList<CompanyDeptData>>) {
    val invoke: suspend CoroutineScope.() -> Unit = {
        with(rxHttpRequestCallBack) {
            // A null liveData skips the request entirely.
            liveData?.value = RxHttp.get("department/list")
                .toAwaitResponse<ArrayList<CompanyDeptData>>()
                .await()
        }
    }
}
