/*
 * Reports a restart command's outcome by showing the bean's info text as a toast, whatever the
 * state value is.
 */
package com.example.smartgencloud.ui.monitor.fragment

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.helper.ext.showToast

object RestartResultHandler : (DeviceMonitorStatusInfoBean) -> Unit {
    override fun invoke(p1: DeviceMonitorStatusInfoBean) {
        if (p1.state == "ok") {
            showToast(p1.info)
        } else {
            showToast(p1.info)
        }
    }
}
