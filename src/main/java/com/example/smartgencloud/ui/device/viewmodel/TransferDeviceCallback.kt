/*
 * Configures a callback for transferring a device: its coroutine awaits
 * ApiRepository.transferDevice with the map and stores the result in live data, with one retry, a
 * loading message and a URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import network.ApiRepository

class TransferDeviceCallback(private val map: Map<String, String>) :
    (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(rxHttpRequestCallBack: RxHttpRequestCallBack<Any>) {
        with(rxHttpRequestCallBack) {
            setCoroutine {
                liveData?.value = ApiRepository.transferDevice(map)
                    .await()
            }
            retryCount = 1
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("genset/transferdevice")
        }
    }
}
