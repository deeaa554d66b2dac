package com.example.smartgencloud.data.response

/** A row of a value section: the point's address, label, scale, unit and key, and its last live value. */
class HaveUtilBean(val add: String, val item: String, val max: Float, val unit: String, val key: String) {
    var value: String = ""
}
