/*
 * Loads energy data for dateRange and stores it in model.timeEnergyListData.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import api.DeviceApi

suspend fun TimeEnergyRequestCoroutine(model: DeviceDataViewModel, dateRange: Array<String>) {
    model.timeEnergyListData.setValue(DeviceApi.timeEnergyList(dateRange).await())
}
