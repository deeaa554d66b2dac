/*
 * Configures an InputViewItem with a title from a string resource, a "(bar)" unit label, input
 * type 6, and "gsmpa" as both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator pressure input configuration.
 */
object GsMpaInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_ten)
        item.setUnit = "(bar)"
        item.inputType = 6
        item.itemTag = "gsmpa"
        item.itemKey = "gsmpa"
    }
}
