package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStr
import rxhttp.wrapper.param.o_2
import rxhttp.wrapper.param.toAwaitResponse
import storage.KeyValueStore

/**
 * A shared value rather than a class because it takes no arguments; the token is read from storage
 * each time the block runs.
 */
val DelSubDeviceInfoCallback: (RxHttpRequestCallBack<Any>) -> Unit = {
    with(it) {
        setAwait {
            liveData?.value = o_2.n("subgenset/del")
                .M0("token", KeyValueStore.instance().decodeString("deviceToke").toString())
                .toAwaitResponse<Any>()
                .await()
        }
        retryCount = 1
        setLoadingMessage(R.string.Loading.getStr())
        setUrl("subgenset/del")
    }
}
