package com.example.smartgencloud.data.response

/** A live message of the monitor: [monitorflag] 1 online, 0 offline, and the points' values by address. */
class DeviceMonitorStatusDataBean {
    var monitorflag: Int = 0
    var monitor: ArrayList<DataBean> = arrayListOf()

    /** A point's value; [color], when given, is the colour of its status light. */
    class DataBean {
        var add: String = ""
        var value: String = ""
        var color: String? = null
    }
}
