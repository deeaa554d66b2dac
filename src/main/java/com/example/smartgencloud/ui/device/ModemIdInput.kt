package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.resString

/**
 * Modem id input configuration.
 */
object ModemIdInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = resString(R.string.home_device_add_two)
        item.hit = resString(R.string.home_device_add_two_hit)
        item.inputType = 1
        // xpTitle uses the same string resource as title, so editing that resource changes both.
        item.xpTitle = resString(R.string.home_device_add_two)
        item.itemTag = "modemid"
        item.itemKey = "modemid"
    }
}
