/*
 * Configures an InputViewItem with a title from a string resource, a "(Hz)" unit label, input type
 * 6, and "gsfrequency" as both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator frequency input configuration.
 */
object GsFrequencyInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_five)
        item.setUnit = "(Hz)"
        item.inputType = 6
        item.itemTag = "gsfrequency"
        item.itemKey = "gsfrequency"
    }
}
