package com.example.smartgencloud.ui.monitor.viewmodel

import api.DeviceApi

suspend fun TimeEnergyRequestCoroutine(model: DeviceDataViewModel, dateRange: Array<String>) {
    val ldChartData = model.timeEnergyListData
    // Passes dateRange as given. The awaited result replaces timeEnergyListData.
    ldChartData.setValue(DeviceApi.timeEnergyList(dateRange).await())
}
