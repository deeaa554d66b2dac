/*
 * Awaits the control model for a brand and series, storing it in controlModelData.
 */
package com.example.smartgencloud.ui.device.viewmodel

import service.ControlModelService

suspend fun DeviceViewModel.ControlModelCoroutine(brandId: String, seriesId: String) {
        controlModelData.value = ControlModelService.controlModel(brandId, seriesId).await()
    }
