package com.example.smartgencloud.ui.monitor.fragment

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.helper.ext.showFailureInfo
import com.helper.ext.showSuccessInfo

object StatusResultHandlerTwo : (DeviceMonitorStatusInfoBean) -> Unit {
    override fun invoke(p1: DeviceMonitorStatusInfoBean) {
        // Only a state equal to "ok" counts as success; every other value reports failure.
        if (p1.state == "ok") {
            showSuccessInfo(p1.info)
        } else {
            showFailureInfo(p1.info)
        }
    }
}
