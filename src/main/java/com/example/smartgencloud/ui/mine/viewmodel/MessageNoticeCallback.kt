/*
 * Sends the constructor's map as form fields to user/upmessage. configureRequest stores a
 * coroutine and loading settings on the callback. When that coroutine runs later, it posts the
 * fields and publishes the UserInfoBean reply through the callback's LiveData.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.UserInfoBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class MessageNoticeCallback (private val map: Map<String, String>){
    fun configureRequest(requestCallBack: RxHttpRequestCallBack<UserInfoBean>) {
        requestCallBack.apply {
            setCoroutine { messageNoticesCoroutine(requestCallBack,map) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("user/upmessage")
        }
    }

    private suspend fun messageNoticesCoroutine(requestCallBack: RxHttpRequestCallBack<UserInfoBean>, map: Map<String, String>) {
        val liveData = requestCallBack.liveData
        // A null LiveData skips the post entirely, so no UserInfoBean is requested.
        if (liveData != null) {
            liveData.value = RxHttp.postForm("user/upmessage")
                .addAll(map)
                .toAwait<UserInfoBean>()
                .await()
        }
    }
}
