/*
 * Sets up a request callback that saves the edited genset fields through
 * DeviceRepository.updateGenset, with loading type 1, the loading text and the genset/update URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import repository.DeviceRepository

/** Saves the edited genset fields of [map] (without a new picture). */
class EditDeviceInfoRequest(private val map: Map<String, String>) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        with(callBack) {
            setCoroutine {
                // With a null liveData the call is skipped entirely; the map is passed as a fresh
                // mutable copy.
                liveData?.value = DeviceRepository.updateGenset(map.toMutableMap()).await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("genset/update")
        }
    }
}
