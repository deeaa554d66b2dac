package com.example.smartgencloud.data.response

/**
 * A genset as genset/info answers it. Each field named like a row tag of the edit screen fills that row; the ids of
 * the pick rows (modem, brand, series, controller, port, baud, self start) are sent back as their text.
 */
class DeviceInfoBean {
    var id: String = ""
    var deviceid: String = ""
    var brandid: Int = 0
    var seriesid: Int = 0
    var latitude: String = ""
    var longitude: String = ""
    var gsaddress: String? = null
    var hostid: String? = null
    var modemid: String? = null
    var iccid: String? = null
    var awaken_interval: String? = null
    var moduleid: String? = null
    var mdport: String? = null
    var mdsubaddr: String? = null
    var mdbaud: String? = null
    var mdnumber: String? = null
    var mdfactory: String? = null
    var mdexp: String? = null
    var selfstart: String? = null
    var grnumber: String? = null
    var grfactory: String? = null
    var grexp: String? = null
    var grbrand: String? = null
    var grtype: String? = null
    var grpower: String? = null
    var gsfactory: String? = null
    var gsexp: String? = null
    var gsfrequency: String? = null
    var gsrpm: String? = null
    var gsvoltage: String? = null
    var gspower: String? = null
    var gsvbatt: String? = null
    var gsmpa: String? = null
    var gscurrent: String? = null
    var gsphase: String? = null
    var gsweight: String? = null
    var gssize: String? = null
    var gsimg: String? = null

    /** Read by the real-time monitor screens: [template] picks the monitor's layout, [modulename] is its controller. */
    var template: Int = 0
    var modulename: String = ""
}
