package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxRequestCallBack
import com.helper.ext.getString

class DeleteVideoGensetCallback(private val map: Map<String,Any>) :(RxRequestCallBack<Any>)-> Unit{

    override fun invoke(requestBack: RxRequestCallBack<Any>) {
        // The coroutine gets this same map when the request runs.
        requestBack.onRequest { DeleteVideoGensetCoroutine(requestBack,map) }
        requestBack.setRequestType(1)
        requestBack.setLoadingMessage(getString(R.string.Loading))
        // This URL must match the path the coroutine sends to.
        requestBack.setUrl("videoGenset/del")
    }
}
