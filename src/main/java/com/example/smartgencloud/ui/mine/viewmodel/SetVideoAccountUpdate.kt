/*
 * Configures a shared request callback for updating a camera account. Invoking it installs a
 * coroutine built from the same callback and map, then sets the loading type, loading message and
 * URL.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

//摄像头账号信息修改
class SetVideoAccountUpdate(map: Map<String, Any?>) : Function1<RxHttpRequestCallBack<Any>, Unit>{
    private var map:Map<String, Any?>
    init {
        this.map = map
    }

    override fun invoke(rxHttpRequestCallBack: RxHttpRequestCallBack<Any>) {
        // The map is handed on by reference, not copied.
        rxHttpRequestCallBack.setCoroutine(SetVideoAccountUpdateCoroutine(rxHttpRequestCallBack,map))
        rxHttpRequestCallBack.setLoadingType(1)
        rxHttpRequestCallBack.setLoadingMessage(getStringExt(R.string.Loading))
        // Keep in step with the path posted by SetVideoAccountUpdateCoroutine.
        rxHttpRequestCallBack.setUrl("videoAccount/update")
    }
}
