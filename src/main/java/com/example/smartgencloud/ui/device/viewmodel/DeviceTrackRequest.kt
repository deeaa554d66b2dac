package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceTrackBean
import com.helper.ext.RxHttpCallBack
import com.helper.ext.getString

/**
 * Only configures the callback; FetchDeviceTrack receives this same callback and the query map.
 */
class DeviceTrackRequest(
    private val map: Map<String, String>,
) : (RxHttpCallBack<ArrayList<DeviceTrackBean>>) -> Unit {

    override fun invoke(callBack: RxHttpCallBack<ArrayList<DeviceTrackBean>>) {
        callBack.also {
            it.setCoroutine(FetchDeviceTrack(it, map))
            it.setLoadingMode(1)
            it.setLoadingMessage(R.string.Loading.getString())
            it.setUrl("genset/guiji")//API
        }
    }

}
