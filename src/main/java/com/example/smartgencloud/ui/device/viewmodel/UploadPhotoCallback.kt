package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DevicePhoto
import com.helper.ext.RequestCallBack
import com.helper.ext.getStringRes

import java.io.File

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import repository.DeviceRepository

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.c_2

@OptIn(ExperimentalStdlibApi::class)
class UploadPhotoCallback(
    private val file: File,
    private val map: MutableMap<String, String>,
) : (RequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RequestCallBack<Any>) {
        callBack.coroutine {
            // If the upload throws, the genset update below never runs.
            val devicePhoto =
                RxHttp.m("genset/uploadGensetImage")
                    .addFile("file", file)
                    .toAwait(c_2.a<DevicePhoto>(typeOf<DevicePhoto>().javaType))
                    .await()
            // This writes into the caller's map, so the image name under gsimg stays there after
            // this call.
            map["gsimg"] = devicePhoto.name
            // 上传完图片之后用图片名提交
            val liveData = callBack.liveData()
            // The photo is already uploaded by this point. A missing LiveData only skips the
            // genset update.
            if (liveData != null) {
                liveData.value = DeviceRepository.updateGenset(map).await()
            }
        }
        callBack.method(1)
        callBack.loadingMessage(getStringRes(R.string.Loading))
        callBack.url("genset/uploadGensetImage")
    }
}
