/*
 * Loads the series list for one brand and publishes it to the view model's series live data.
 */
package com.example.smartgencloud.ui.device.viewmodel

import network.DeviceApi

class SeriesListCoroutine(private val viewModel: DeviceViewModel, private val brandId: String){

    suspend operator fun invoke() {
        val liveData = viewModel.seriesListData
        liveData.value = DeviceApi.seriesList(brandId).await()
    }
}
