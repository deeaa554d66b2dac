/*
 * Configures an InputViewItem with a resource title, a "(V)" unit label and input type 6; its
 * "gsvoltage" tag and key separate it from the battery voltage item.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator voltage input configuration.
 */
object GsVoltageInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_seven)
        item.setUnit = "(V)"
        item.inputType = 6
        item.itemTag = "gsvoltage"
        item.itemKey = "gsvoltage"
    }
}
