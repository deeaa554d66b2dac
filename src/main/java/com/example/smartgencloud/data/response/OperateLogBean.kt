package com.example.smartgencloud.data.response

/** A page of a genset's operate log and the count of all its entries. */
class OperateLogBean {
    var list: List<OperateLogData>? = null
    var total: Int = 0

    /** A command sent to the genset: what, to which address, and when. */
    class OperateLogData {
        var act: String = ""
        var address: String = ""
        var addtime: String = ""
    }
}
