/*
 * Configures a shared request callback for deleting a camera account: invoking it with the
 * callback installs a coroutine that posts the map, then sets the loading type, loading message
 * and URL on that same callback.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.example.smartgencloud.R
import com.helper.ext.RxHttpRequestCallBack
import com.helper.ext.getStringExt

//摄像头账号删除
class SetVideoAccountDel(map: Map<String, Any?>) : Function1<RxHttpRequestCallBack<Any>, Unit>{
    private var map:Map<String, Any?>
    init {
        this.map = map
    }
    override fun invoke(rxHttpRequest: RxHttpRequestCallBack<Any>) {
        rxHttpRequest.setCoroutine(SetVideoAccountDelCoroutine(rxHttpRequest,map))
        rxHttpRequest.setLoadingType(1)
        rxHttpRequest.setLoadingMessage(getStringExt(R.string.Loading))
        // Keep in step with the path posted by SetVideoAccountDelCoroutine.
        rxHttpRequest.setUrl("videoAccount/del")
    }
}
