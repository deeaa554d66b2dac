package com.example.smartgencloud.data.response

/**
 * The answer of the monitor's status and command paths: [state] "ok" or not, a text in [info], and for the status the
 * genset's points by key ("s…" status, "g…" gauges and values, "c…" commands).
 */
class DeviceMonitorStatusInfoBean {
    var state: String = ""
    var info: String = ""
    var data: Map<String, UtilBean> = emptyMap()

    /** A point: its address [add] (what live data and commands name), its label, unit, scale and command. */
    class UtilBean {
        var add: String = ""
        var item: String = ""
        var unit: String = ""
        var max: Float = 0f
        var act: String = ""
    }
}
