/*
 * Configures an InputViewItem with the same title resource and "(kW)" unit as GrPowerInput; only
 * its "gspower" tag and key separate the two items.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator power input configuration.
 */
object GsPowerInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_eight)
        item.setUnit = "(kW)"
        item.inputType = 6
        item.itemTag = "gspower"
        item.itemKey = "gspower"
    }
}
