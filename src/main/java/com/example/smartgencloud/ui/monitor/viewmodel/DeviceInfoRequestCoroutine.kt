/*
 * Fetches device info with a GET to genset/info, sends gstoken as the token parameter, and puts
 * the awaited result in the callback's liveData.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import com.example.smartgencloud.data.response.DeviceInfoBean
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

suspend fun DeviceInfoRequestCoroutine(requestCallBack: RxHttpRequestCallBack<DeviceInfoBean>, gstoken: String) {
    val liveData = requestCallBack.liveData
    // When liveData is null, no request is sent at all.
    if (liveData != null) {
        liveData.value = RxHttp.get( "genset/info")
                .add("token", gstoken).toAwaitResponse<DeviceInfoBean>().await()
    }
}
