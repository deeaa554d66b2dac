/*
 * Posts message settings to user/setMessage. configureRequest registers a coroutine and loading
 * settings on the callback. That coroutine adds a userid entry to the constructor's map, then
 * posts every entry and publishes the UserInfoBean reply to the callback's LiveData.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.UserInfoBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import storage.KeyValueStore

class MessagePhoneCallback (private val map: MutableMap<String, String>){
    fun configureRequest(requestCallBack: RxHttpRequestCallBack<UserInfoBean>) {
        requestCallBack.apply {
            setCoroutine { messagePhoneCoroutine(requestCallBack,map) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("user/setMessage")
        }
    }

    private suspend fun messagePhoneCoroutine(requestCallBack: RxHttpRequestCallBack<UserInfoBean>, map: MutableMap<String, String>) {
        // the stored user number is sent as the user id
        map["userid"] = KeyValueStore.get().decodeString("userNumber", "").toString()
        val liveData = requestCallBack.liveData
        if (liveData != null) {
            liveData.value = RxHttp.postForm("user/setMessage")
                .addAll(map)
                .toAwait<UserInfoBean>()
                .await()
        }
    }
}
