package com.example.smartgencloud.ui.monitor.item

/** The status block of the templates that have it as its own item, drawn as the first one. */
class DeviceMonitorItemThreeSt : DeviceMonitorItemOneSt()
