package com.example.smartgencloud.data.response

/** A genset as the device screens get it: [template] picks the monitor's layout, [modulename] is its controller. */
class DeviceInfoBean {
    var template: Int = 0
    var modulename: String = ""
}
