package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceSubInfoBean
import com.helper.ext.RxHttpRequestCallBack
import kotlinx.coroutines.CoroutineScope
import repository.DeviceRepository

class FetchDeviceSubInfo(
    private val callBack: RxHttpRequestCallBack<DeviceSubInfoBean>,
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If liveData is null, the right side is never evaluated, so no request is made.
        callBack.liveData?.value =
            DeviceRepository.getDeviceSubInfo(token).await()
    }
}
