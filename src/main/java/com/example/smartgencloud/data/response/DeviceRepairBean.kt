package com.example.smartgencloud.data.response

/** One page of repair orders and the count of all of them. */
class DeviceRepairBean {
    var list: List<DeviceRepairData>? = null
    var total: Int = 0
}

/** A repair order; [status] runs 1 to 5, [guzhangtupian] holds the fault pictures' paths joined by "|". */
class DeviceRepairData {
    var id: Int = 0
    var order: String? = null
    var gsname: String? = null
    var lianxiren: String? = null
    var lianxidianhua: String? = null
    var guzhangmiaoshu: String? = null
    var guzhangtupian: String = ""
    var chulifangan: String? = null
    var chulijieguo: String? = null
    var addtime: String? = null
    var fuwudizhi: String? = null
    var status: Int = 0
}
