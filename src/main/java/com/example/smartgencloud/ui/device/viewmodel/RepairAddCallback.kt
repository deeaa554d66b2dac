/*
 * Sends a repair report with attached photos as one multipart form post. The coroutine turns the
 * selected media into upload files, posts them with the form map to baoxiu/add, and puts the
 * parsed response into the callback's LiveData.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser

import upload.UploadFile

@OptIn(ExperimentalStdlibApi::class)
class RepairAddCallback(
    private val selectList: ArrayList<LocalMedia>,
    private val map: Map<String, Any>,
) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.setCoroutine {
            val fileList = ArrayList<UploadFile>()
            if (selectList.isNotEmpty()) {
                for (localMedia in selectList) {
                    // Every item is sent under the same field name files[] and uses its compressed
                    // path, not the original media path.
                    fileList.add(UploadFile("files[]", File(localMedia.compressPath)))
                }
            }
            val liveData = callBack.liveData
            // The form is built and sent only inside this check, so without a LiveData no request
            // is made at all.
            if (liveData != null) {
                liveData.value =
                    RxHttp.postForm("baoxiu/add").addAll(map).addFiles(fileList)
                        .toAwait(ApiResponseParser<Any>(typeOf<Any>().javaType))
                        .await()
            }
        }
        // These setters configure the shared callback after the coroutine block is registered;
        // loading type 1 and the localized Loading string match the other callbacks here.
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("baoxiu/add")
    }
}
