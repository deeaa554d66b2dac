/*
 * Sets up a callback that fetches the FAQ list by GET and writes the parsed list to its liveData,
 * with loading type 1 and a localized loading message.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.GuideBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

object GuideRequestBlock {
    fun configureGuideRequest(requestCallBack: RxHttpRequestCallBack<ArrayList<GuideBean>>) {
        with(requestCallBack) {
            setCoroutine {
                // If liveData is null, the FAQ list is still fetched but then dropped.
                liveData?.value = RxHttp.get("/getFaqLists")
                    .toAwait<ArrayList<GuideBean>>()
                    .await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            // Matches the path fetched in the coroutine above; change both together.
            setUrl("/getFaqLists")
        }
    }
}
