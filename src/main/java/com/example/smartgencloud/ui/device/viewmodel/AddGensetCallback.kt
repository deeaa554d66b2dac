package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RequestCallBack
import com.helper.ext.getStringRes

class AddGensetCallback(private val map: Map<String, String>) : (RequestCallBack<Any>) -> Unit {
    override fun invoke(callBack: RequestCallBack<Any>) {
        // Only sets up the callback. The request itself runs inside AddDeviceCoroutine, which gets
        // this callback and the map.
        callBack.coroutine(AddDeviceCoroutine(callBack, map))
        callBack.method(1)
        callBack.loadingMessage(getStringRes(R.string.Loading))
        callBack.url("genset/add")
    }
}
