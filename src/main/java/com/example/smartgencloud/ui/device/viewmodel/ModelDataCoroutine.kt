/*
 * Loads category models and the brand list together and publishes both into the view model.
 */
package com.example.smartgencloud.ui.device.viewmodel

import kotlinx.coroutines.CoroutineScope
import network.DeviceApi
import rxhttp.async

class ModelDataCoroutine(private val viewModel: DeviceViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        // both requests run concurrently in this scope
        val catData = DeviceApi.addModel().async(this)
        val brandData = DeviceApi.brandList().async(this)
        // Brand data is published only after category data arrives, even if it finished first.
        viewModel.catModelData.value = catData.await()
        viewModel.brandModelData.value = brandData.await()
    }
}
