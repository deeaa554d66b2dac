package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceAddBean
import com.helper.ext.RxHttpRequestCallBack
import kotlinx.coroutines.CoroutineScope
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FetchDataAuthRoles(private val callBack: RxHttpRequestCallBack<ArrayList<DeviceAddBean>>) :
    suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Sends no parameters and is skipped when liveData is null. The full ArrayList type
        // keeps elements parsed as DeviceAddBean.
        callBack.liveData?.value = RxHttp.get("role/getDataAuthRole")
            .toAwait(ApiResponseParser<ArrayList<DeviceAddBean>>(typeOf<ArrayList<DeviceAddBean>>().javaType)).await()
    }
}
