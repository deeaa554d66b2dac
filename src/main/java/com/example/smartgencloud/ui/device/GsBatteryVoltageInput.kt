/*
 * Configures an InputViewItem with a resource title, a "(V)" unit label and input type 6; only its
 * "gsvbatt" tag and key separate it from the voltage item.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator battery voltage input configuration.
 */
object GsBatteryVoltageInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_nine)
        item.setUnit = "(V)"
        item.inputType = 6
        item.itemTag = "gsvbatt"
        item.itemKey = "gsvbatt"
    }
}
