/*
 * Sets up an RxHttpRequestCallBack to load sub info for one token through FetchDeviceSubInfo. It
 * uses loading type 1 with the localized Loading text and the sub/list URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceSubInfoBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

/**
 * The token is passed unchanged to the fetch coroutine.
 */
class DeviceSubInfoRequest(private val token: String) :
    (RxHttpRequestCallBack<DeviceSubInfoBean>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<DeviceSubInfoBean>) {
        callBack.setCoroutine(FetchDeviceSubInfo(callBack, token))
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("sub/list")
    }
}
