/*
 * Sets up the request for adding a genset: the coroutine step is delegated to AddDeviceCoroutine
 * with the given form map, and the callback gets loading type 1, a localized loading message and
 * the URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

class AddGensetCallback(private val map: Map<String, String>) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.setCoroutine { AddDeviceCoroutine(callBack, map)() }
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("genset/add")
    }
}
