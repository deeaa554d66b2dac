/*
 * Sets up a callback for the genset/guiji track request: it gets a FetchDeviceTrack coroutine
 * built from the same callback and map, loading type 1 and the localized loading text.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceTrackBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

class DeviceTrackRequest(
    private val map: Map<String, String>,
) : (RxHttpRequestCallBack<ArrayList<DeviceTrackBean>>) -> Unit {

    override fun invoke(callBack: RxHttpRequestCallBack<ArrayList<DeviceTrackBean>>) {
        callBack.also {
            it.setCoroutine(FetchDeviceTrack(it, map))
            it.setLoadingType(1)
            it.setLoadingMessage(getStringExt(R.string.Loading))
            it.setUrl("genset/guiji")//API
        }
    }

}
