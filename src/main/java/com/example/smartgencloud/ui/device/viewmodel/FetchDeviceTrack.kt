package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceTrackBean
import com.helper.ext.RequestCallBack
import kotlinx.coroutines.CoroutineScope
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.c_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FetchDeviceTrack(
    private val callBack: RequestCallBack<ArrayList<DeviceTrackBean>>,
    private val map: Map<String, String>
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // When liveData() is null, the right side is never evaluated and no request goes out.
        // typeOf keeps the element type for parsing as DeviceTrackBean.
        callBack.liveData()?.value =
            RxHttp.n("genset/guiji").P0(map)
                .toAwait(c_2.a(typeOf<ArrayList<DeviceTrackBean>>().javaType)).await()
    }
}
