package com.example.smartgencloud.ui.monitor.item

/** The control block of template 10, built as template 7's. */
class DeviceMonitorItemFiveBt : DeviceMonitorItemThreeBt() {
    interface BtClickCallback : DeviceMonitorItemThreeBt.BtClickCallback
}
