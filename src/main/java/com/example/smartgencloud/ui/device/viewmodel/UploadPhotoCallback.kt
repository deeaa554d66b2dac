/*
 * Updates a genset's photo in two requests run one after the other in a single coroutine. The
 * image file is uploaded first, the returned name is written into the map, and that map is then
 * submitted through DeviceRepository.updateGenset, whose result goes to the callback's LiveData.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DevicePhoto
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

import java.io.File

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import repository.DeviceRepository

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser

@OptIn(ExperimentalStdlibApi::class)
class UploadPhotoCallback(
    private val file: File,
    private val map: MutableMap<String, String>,
) : (RxHttpRequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<Any>) {
        callBack.setCoroutine {
            // If the upload fails, await throws here and the genset update below is never sent.
            val devicePhoto =
                RxHttp.postForm("genset/uploadGensetImage")
                    .addFile("file", file)
                    .toAwait(ApiResponseParser<DevicePhoto>(typeOf<DevicePhoto>().javaType))
                    .await()
            // This writes into the caller's own mutable map, so the caller also sees the gsimg
            // entry afterwards.
            map["gsimg"] = devicePhoto.name
            // 上传完图片之后用图片名提交
            val liveData = callBack.liveData
            // Without a LiveData the image is still uploaded, but the genset update is skipped.
            if (liveData != null) {
                liveData.value = DeviceRepository.updateGenset(map).await()
            }
        }
        callBack.setLoadingType(1)
        callBack.setLoadingMessage(getStringExt(R.string.Loading))
        callBack.setUrl("genset/uploadGensetImage")
    }
}
