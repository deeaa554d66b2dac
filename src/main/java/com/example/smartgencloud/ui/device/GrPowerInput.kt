/*
 * Configures an InputViewItem with a title from a string resource, a "(kW)" unit label, input type
 * 6, and "grpower" as its tag and key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Genset power input configuration.
 */
object GrPowerInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_eight)
        item.setUnit = "(kW)"
        item.inputType = 6
        item.itemTag = "grpower"
        item.itemKey = "grpower"
    }
}
