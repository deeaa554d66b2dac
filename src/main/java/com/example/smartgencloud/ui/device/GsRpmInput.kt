/*
 * Configures an InputViewItem with a title from a string resource, an "(r/min)" unit label, input
 * type 6, and "gsrpm" as both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator rpm input configuration.
 */
object GsRpmInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_six)
        item.setUnit = "(r/min)"
        item.inputType = 6
        item.itemTag = "gsrpm"
        item.itemKey = "gsrpm"
    }
}
