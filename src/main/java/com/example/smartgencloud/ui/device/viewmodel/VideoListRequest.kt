/*
 * Sets up a callback whose coroutine gets the video monitor list with the given query map and
 * publishes it to the callback's live data, with loading type 1 and the localized loading text.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait

class VideoListRequest(
    private val map: Map<String, Any>,
) : (RxHttpRequestCallBack<ArrayList<DeviceVideoBean.DeviceVideoData>>) -> Unit {

    override fun invoke(callBack: RxHttpRequestCallBack<ArrayList<DeviceVideoBean.DeviceVideoData>>) {
        callBack.also {
            it.setCoroutine {
                // If the live data is null, the coroutine ends before any request is made.
                val liveData = callBack.liveData ?: return@setCoroutine
                // The map's entries go out as query parameters of the GET request.
                val bean: ArrayList<DeviceVideoBean.DeviceVideoData> =
                    RxHttp.get("videoMonitor2/list").addAll(map)
                        .toAwait<ArrayList<DeviceVideoBean.DeviceVideoData>>()
                        .await()

                liveData.value = bean
            }
            it.setLoadingType(1)
            it.setLoadingMessage(getStringExt(R.string.Loading))
            it.setUrl("videoMonitor2/list")
        }
    }
}
