package com.example.smartgencloud.ui.monitor.item

/** The control block of template 8, built as template 7's. */
class DeviceMonitorItemFourBt : DeviceMonitorItemThreeBt() {
    interface BtClickCallback : DeviceMonitorItemThreeBt.BtClickCallback
}
