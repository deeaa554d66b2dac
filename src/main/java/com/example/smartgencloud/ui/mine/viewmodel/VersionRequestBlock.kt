/*
 * Configures a callback to fetch the newest version data by GET and publish it to the callback's
 * liveData, using loading type 0 and no loading message.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.data.response.VersionData
import com.helper.ext.RxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

object VersionRequestBlock {
    fun configureVersionRequest(requestCallBack: RxHttpRequestCallBack<VersionData>) {
        with(requestCallBack) {
            setCoroutine {
                // The version result is stored only when liveData is non-null.
                liveData?.value =
                    RxHttp.get("getNewVersion")
                        .toAwait<VersionData>()
                        .await()
            }
            setLoadingType(0)
            // Same path as the GET above.
            setUrl("getNewVersion")
        }
    }
}
