/*
 * Builds a paged request for the video monitor list, sending the page number from the constructor
 * and a fixed page size, and writes the parsed result into the view model's videoMonitorList.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.helper.ext.RxHttpRequest
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class VideoMonitorRequestBlock(
    private val loadingXml: Boolean,
    private val viewModel: MineViewModel,
    private val pageIndex: Int
) {
    fun configureVideoMonitorRequest(requestScope: RxHttpRequest) {
        with(requestScope) {
            setCoroutine {
                viewModel.videoMonitorList.value =
                    RxHttp.get("videoMonitor/list")
                        .add("page", pageIndex)
                        .add("limit", 10)
                        .toAwait<DeviceVideoBean>()
                        .await()
            }

            setLoadingType(if (loadingXml) 1 else 0)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("videoMonitor/list")
        }
    }
}
