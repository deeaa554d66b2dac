/*
 * Sets up a request callback that subscribes a multi-machine system's gensets by posting the
 * fields of map as a form, with loading type 1 and the loading text.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** Subscribes to the gensets of a multi-machine system with the fields of [map]. */
class MultiSubRequest(private val map: Map<String, String>) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        with(callBack) {
            setCoroutine {
                // Each map entry becomes one form field; a null liveData skips the post entirely.
                liveData?.value = RxHttp.postForm("multimachines/subscribe")
                    .addAll(map)
                    .toAwaitResponse<Any>()
                    .await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            // Same path as the post above; change both together.
            setUrl("multimachines/subscribe")
        }
    }
}
