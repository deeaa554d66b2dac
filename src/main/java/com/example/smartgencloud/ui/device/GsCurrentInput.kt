/*
 * Configures an InputViewItem with a title from a string resource, an "(A)" unit label, input type
 * 6, and "gscurrent" as both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator current input configuration.
 */
object GsCurrentInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_eleven)
        item.setUnit = "(A)"
        item.inputType = 6
        item.itemTag = "gscurrent"
        item.itemKey = "gscurrent"
    }
}
