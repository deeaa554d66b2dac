/*
 * Sorts each keyed UtilBean into one of two maps that the caller owns and this object fills in
 * place.
 */
package com.example.smartgencloud.ui.monitor.fragment

import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean

class UtilSplitterThree(
    private val controlMap: MutableMap<String,DeviceMonitorStatusInfoBean.UtilBean>,
    private val stateMap:MutableMap<String, DeviceMonitorStatusInfoBean.UtilBean>
) : (String, DeviceMonitorStatusInfoBean.UtilBean) -> Unit {
    override fun invoke(key: String, util: DeviceMonitorStatusInfoBean.UtilBean) {
        // The prefix test is case-sensitive: "c1" goes to controlMap, "S1" goes nowhere, and a
        // repeated key overwrites the earlier bean.
        if(key.startsWith("c")){
            controlMap[key] = util
        }
        if(key.startsWith("s")){
            stateMap[key] = util
        }
    }
}
