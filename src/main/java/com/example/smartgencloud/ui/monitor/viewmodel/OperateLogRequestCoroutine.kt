/*
 * Loads operation log page pageIndex and stores it in model.operateLogListData.
 */
package com.example.smartgencloud.ui.monitor.viewmodel

import api.DeviceApi

suspend fun OperateLogRequestCoroutine(model: DeviceDataViewModel, pageIndex: Int) {
    model.operateLogListData.setValue(DeviceApi.operateLogList(pageIndex).await())
}
