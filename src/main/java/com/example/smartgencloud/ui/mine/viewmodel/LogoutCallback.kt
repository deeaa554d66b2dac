package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RequestCallBack
import com.helper.ext.getResString
import rxhttp.RxHttp
import rxhttp.toAwait

object LogoutCallback {
    fun configureRequest(requestCallBack: RequestCallBack<Any>) {
        requestCallBack.apply {
            setCoroutine { logoutCoroutine(requestCallBack) }
            setLoadingType(1)
            setLoadingText(getResString(R.string.Loading))
            setUrl("logout")
        }
    }

    private suspend fun logoutCoroutine(requestCallBack: RequestCallBack<Any>) {
        val liveData = requestCallBack.liveData
        // Without a LiveData on the callback the logout request is never sent.
        if (liveData != null) {
            // This path must match the one given to setUrl, since the two are kept separately.
            liveData.value = RxHttp.postForm("logout").toAwait<Any>().await()
        }

    }

}
