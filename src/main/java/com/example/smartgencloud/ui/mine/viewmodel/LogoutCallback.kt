/*
 * Configures a logout request: configureRequest registers a coroutine and loading settings on the
 * callback, and that coroutine posts an empty form to logout.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

object LogoutCallback {
    fun configureRequest(requestCallBack: RxHttpRequestCallBack<Any>) {
        requestCallBack.apply {
            setCoroutine { logoutCoroutine(requestCallBack) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("logout")
        }
    }

    private suspend fun logoutCoroutine(requestCallBack: RxHttpRequestCallBack<Any>) {
        val liveData = requestCallBack.liveData
        // Without a LiveData the request is never sent, and if await throws, nothing is assigned.
        if (liveData != null) {
            liveData.value = RxHttp.postForm("logout").toAwait<Any>().await()
        }

    }

}
