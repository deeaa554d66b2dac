/*
 * Posts the given map as a JSON body to the camera monitor add endpoint and stores the awaited
 * response in the callback's liveData, where observers of that liveData pick up the result of the
 * add.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import com.helper.ext.RxHttpRequestCallBack
import kotlinx.coroutines.CoroutineScope
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

//添加摄像头设备信息
class SetVideoMonitorAddCoroutine(rxHttpRequest: RxHttpRequestCallBack<Any>,map:Map<String, Any?>) : suspend (CoroutineScope) -> Unit {
    private var rxHttpRequestCallBack:RxHttpRequestCallBack<Any>
    private var map:Map<String, Any?>
    init {
        this.rxHttpRequestCallBack = rxHttpRequest
        this.map = map
    }

    // the request is only sent when a LiveData is there to receive the result
    override suspend operator fun invoke(scope: CoroutineScope) {
        // await() suspends until the reply is parsed, and if it throws, the exception leaves
        // invoke and no value is assigned.
        rxHttpRequestCallBack.liveData?.value = RxHttp.postJson("videoMonitor/add")
            .addAll(map)
            .toAwaitResponse<Any>()
            .await()

    }
}
