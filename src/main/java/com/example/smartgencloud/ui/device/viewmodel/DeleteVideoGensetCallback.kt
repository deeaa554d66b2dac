/*
 * Configures a request callback to delete a video genset, posting the given map through
 * DeleteVideoGensetCoroutine.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

class DeleteVideoGensetCallback(private val map: Map<String,Any>) :(RxHttpRequestCallBack<Any>)-> Unit{

    override fun invoke(requestBack: RxHttpRequestCallBack<Any>) {
        requestBack.setCoroutine { DeleteVideoGensetCoroutine(requestBack,map) }
        requestBack.setLoadingType(1)
        requestBack.setLoadingMessage(getStringExt(R.string.Loading))
        // Matches the path DeleteVideoGensetCoroutine posts to; change both together.
        requestBack.setUrl("videoGenset/del")
    }
}
