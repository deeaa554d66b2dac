package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.GuideBean
import com.helper.ext.RequestCallBack
import com.helper.ext.getString
import rxhttp.RxHttp
import rxhttp.wrapper.param.toAwait

object GuideRequestBlock {
    fun configureGuideRequest(requestCallBack: RequestCallBack<ArrayList<GuideBean>>) {
        with(requestCallBack) {
            setCoroutine {
                // If liveData() returns null, the FAQ list is still fetched but then dropped.
                liveData()?.value = RxHttp.get("/getFaqLists")
                    .toAwait<ArrayList<GuideBean>>()
                    .await()
            }
            setLoadingType(1)
            setLoadingMessage(getString(R.string.Loading))
            // Kept identical to the GET path above so both name the same request.
            setUrl("/getFaqLists")
        }
    }
}
