/*
 * Configures a callback to post the stored device token to subgenset/del, with one retry, a
 * loading message and a matching URL.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import storage.KeyValueStore

val DelSubDeviceInfoCallback: (RxHttpRequestCallBack<Any>) -> Unit = {
    with(it) {
        setCoroutine {
            // A null decoded token is sent as the text null.
            liveData?.value = RxHttp.postForm("subgenset/del")
                .add("token", KeyValueStore.get().decodeString("deviceToke").toString())
                .toAwaitResponse<Any>()
                .await()
        }
        retryCount = 1
        setLoadingMessage(getStringExt(R.string.Loading))
        setUrl("subgenset/del")
    }
}
