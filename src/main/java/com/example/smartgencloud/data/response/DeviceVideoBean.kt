package com.example.smartgencloud.data.response

/** One page of video monitors (cameras) and the count of all of them. */
class DeviceVideoBean {
    var list: List<DeviceVideoData>? = null
    var total: Int = 0

    /** A camera; [type] "1" and "2" are the camera clouds of its account, whose key and token it carries. */
    class DeviceVideoData {
        var id: Int = 0
        var serial: String = ""
        var name: String? = null
        var code: String = ""
        var type: String = ""
        var genset_id: Int = 0
        var monitor_id: Int = 0
        var account_token: String = ""
        var account_key: String = ""
    }
}
