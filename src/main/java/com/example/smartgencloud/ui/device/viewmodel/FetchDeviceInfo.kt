/*
 * Fetches genset info for one device token and stores the parsed DeviceInfoBean in the view
 * model's deviceInfoData when run as a suspend block.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceInfoBean
import kotlinx.coroutines.CoroutineScope
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 获取机组信息
 */
class FetchDeviceInfo(private val viewModel: DeviceViewModel, private val deviceToken: String) :
    suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // The value is assigned only after await returns. If the request throws, deviceInfoData
        // keeps its old value and the exception leaves invoke.
        viewModel.deviceInfoData.value =
            RxHttp.get("genset/info").add("token", deviceToken)
                .toAwait(ApiResponseParser<DeviceInfoBean>(typeOf<DeviceInfoBean>().javaType)).await()
    }
}
