package com.example.smartgencloud.ui.monitor.fragment

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean

class UtilSplitterFour(
    private val controlMap: MutableMap<String,DeviceMonitorStatusInfoBean.UtilBean>,
    private val stateMap:MutableMap<String, DeviceMonitorStatusInfoBean.UtilBean>
) : (String, DeviceMonitorStatusInfoBean.UtilBean) -> Unit {
    override fun invoke(p1: String, p2: DeviceMonitorStatusInfoBean.UtilBean) {
        // Keys starting with "c" are control entries and "s" state entries; all other keys are
        // ignored.
        if(p1.startsWith("c")){
            controlMap[p1] = p2
        }
        if(p1.startsWith("s")){
            stateMap[p1] = p2
        }
    }
}
