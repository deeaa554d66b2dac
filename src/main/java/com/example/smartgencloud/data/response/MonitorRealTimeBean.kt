package com.example.smartgencloud.data.response

/** A point of the real-time list: its address, label, value and unit. */
class MonitorRealTimeBean {
    var add: String = ""
    var item: String = ""
    var value: String = ""
    var unit: String = ""
}
