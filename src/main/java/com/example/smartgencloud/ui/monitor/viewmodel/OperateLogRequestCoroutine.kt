package com.example.smartgencloud.ui.monitor.viewmodel

import api.DeviceApi

suspend fun OperateLogRequestCoroutine(model: DeviceDataViewModel, pageIndex: Int) {
    val operateLogListLiveData = model.operateLogListData
    // Always replaces the LiveData value with the awaited page for pageIndex.
    operateLogListLiveData.setValue(DeviceApi.operateLogList(pageIndex).await())
}
