package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import storage.KeyValueStore

/** Asks for the upgrade of the communication modem of the selected genset (its token read from the store). */
class UpdateModemRequest : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        with(callBack) {
            setCoroutine {
                liveData?.value = RxHttp.postForm("genset/updatesetmodem")
                    .add("token", KeyValueStore.get().decodeString("deviceToke").toString())
                    .toAwaitResponse<Any>()
                    .await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("genset/updatesetmodem")
        }
    }
}
