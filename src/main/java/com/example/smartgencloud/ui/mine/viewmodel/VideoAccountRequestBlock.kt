/*
 * Builds a request for the video account list: the coroutine sends the stored map as query
 * parameters and writes the parsed result straight into the view model's videoAccountList.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.VideoAccountBean
import com.helper.ext.RxHttpRequest
import com.helper.ext.getStringExt
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class VideoAccountRequestBlock(
    private val loadingXml: Boolean,
    private val viewModel: MineViewModel,
    private val map: Map<String, Any?>
) {
    fun configureVideoAccountRequest(requestScope: RxHttpRequest) {
        with(requestScope) {
            setCoroutine {
                viewModel.videoAccountList.value =
                    RxHttp.get("videoAccount/list")
                        .addAll(map)
                        .toAwait<VideoAccountBean>()
                        .await()
            }

            // loadingXml picks loading type 1 when true and 0 otherwise; the loading message is
            // set either way.
            setLoadingType(if (loadingXml) 1 else 0)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("videoAccount/list")
        }
    }
}
