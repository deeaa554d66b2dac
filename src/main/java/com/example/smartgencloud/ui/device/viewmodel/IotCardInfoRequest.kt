/*
 * Sets up an RxHttpRequestCallBack for IoT card info using the given query map, loading type 1,
 * the localized Loading text and the iotcard/getinfo URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.TrafficDataBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

class IotCardInfoRequest(private val map: Map<String, String>) :
    (RxHttpRequestCallBack<TrafficDataBean>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<TrafficDataBean>) {
        // The lambda captures both the map and the callback and passes them to
        // DeviceFlowCoroutine.
        callBack.setCoroutine { DeviceFlowCoroutine(callBack, map) }
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("iotcard/getinfo")
    }
}
