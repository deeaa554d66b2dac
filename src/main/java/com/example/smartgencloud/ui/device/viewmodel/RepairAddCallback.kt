package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RequestCallBack
import com.helper.ext.getStringRes
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.c_2

import upload.UploadFile

@OptIn(ExperimentalStdlibApi::class)
class RepairAddCallback(
    private val selectList: ArrayList<LocalMedia>,
    private val map: Map<String, Any>,
) : (RequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RequestCallBack<Any>) {
        callBack.coroutine {
            val fileList = ArrayList<UploadFile>()
            // An empty selection still submits the form, with an empty file list.
            if (selectList.isNotEmpty()) {
                for (localMedia in selectList) {
                    // Takes each item's compressPath rather than its original path. Every file
                    // shares the files[] field name.
                    fileList.add(UploadFile("files[]", File(localMedia.compressPath)))
                }
            }
            val liveData = callBack.liveData()
            // With no LiveData, the gathered files are never sent.
            if (liveData != null) {
                liveData.value =
                    RxHttp.m("baoxiu/add").Q0(map).a1(fileList)
                        .toAwait(c_2.a<Any>(typeOf<Any>().javaType))
                        .await()
            }
        }
        callBack.method(1)
        callBack.loadingMessage(getStringRes(R.string.Loading))
        callBack.url("baoxiu/add")
    }
}
