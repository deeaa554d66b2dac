/*
 * Loads genset info and then the device's users for one token. The results go to the view model's
 * deviceInfoData and deviceUserData, in that order.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceInfoBean
import kotlinx.coroutines.CoroutineScope
import repository.DeviceRepository
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import app.api.ApiResponseParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FetchDeviceInfoAndUsers(private val viewModel: DeviceViewModel, private val deviceToken: String) :
    suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceInfoData.value = RxHttp.get("genset/info").add("token", deviceToken)
            .toAwait(ApiResponseParser<DeviceInfoBean>(typeOf<DeviceInfoBean>().javaType)).await()
        // This runs only after the info request completes. If that request throws, no user request
        // is made and deviceUserData is left as it was.
        viewModel.deviceUserData.value = DeviceRepository.getDeviceUser(deviceToken).await()
    }
}
