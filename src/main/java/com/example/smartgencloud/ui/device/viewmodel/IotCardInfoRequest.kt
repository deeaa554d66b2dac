package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.TrafficDataBean
import com.helper.ext.RequestCallBack
import com.helper.ext.toResString

/**
 * Only configures the callback and sends nothing itself. The fetch runs in DeviceFlowCoroutine,
 * which gets the same map.
 */
class IotCardInfoRequest(private val map: Map<String, String>) :
    (RequestCallBack<TrafficDataBean>) -> Unit {
    override fun invoke(callBack: RequestCallBack<TrafficDataBean>) {
        callBack.coroutine(DeviceFlowCoroutine(callBack, map))
        callBack.method(1)
        callBack.tipMessage(tipMessage = R.string.Loading.toResString())
        callBack.url("iotcard/getinfo")
    }
}
