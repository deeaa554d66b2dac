package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceTrackBean
import com.helper.ext.RxHttpRequestCallBack
import kotlinx.coroutines.CoroutineScope
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FetchDeviceTrack(
    private val callBack: RxHttpRequestCallBack<ArrayList<DeviceTrackBean>>,
    private val map: Map<String, String>
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // When liveData is null, the right side is never evaluated and no request goes out.
        // typeOf keeps the element type for parsing as DeviceTrackBean.
        callBack.liveData?.value =
            RxHttp.get("genset/guiji").addAll(map)
                .toAwait(ApiResponseParser<ArrayList<DeviceTrackBean>>(typeOf<ArrayList<DeviceTrackBean>>().javaType)).await()
    }
}
