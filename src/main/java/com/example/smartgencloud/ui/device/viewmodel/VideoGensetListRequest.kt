/*
 * Sets up a request whose coroutine posts a paged video query for one genset and publishes the
 * parsed DeviceVideoBean to the view model. The loading style and message are set alongside the
 * coroutine.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.helper.ext.RxHttpRequest
import com.helper.ext.getStringExt
import rxhttp.wrapper.param.RxHttp
import rxhttp.toAwait

class VideoGensetListRequest(
    private val loadingXml: Boolean,
    private val viewModel: DeviceViewModel,
    private val page: Int,
    private val gensetId: String
) : (RxHttpRequest) -> Unit {

    override fun invoke(request: RxHttpRequest) {
        request.also {
            // The lambda reads this object's fixed page and gensetId, so each other page needs a
            // new instance.
            it.setCoroutine {
                val liveData = viewModel.deviceVideoData

                // Page size is fixed at 20; page is sent as its decimal text, so page 3 goes out
                // as "3".
                val deviceVideoBean = RxHttp.postForm("videoGenset/list")
                    .add("page", "$page")
                    .add("limit", 20)
                    .add("gensetId", gensetId)
                    .toAwait<DeviceVideoBean>()
                    .await()

                liveData.value = deviceVideoBean
            }
            // When loadingXml is true the loading type is 1; when it is false the type is 0.
            it.setLoadingType(if (loadingXml) 1 else 0)
            it.setLoadingMessage(getStringExt(R.string.Loading))
            it.setUrl("genset/mylist")
        }
    }

}
