/*
 * Configures an InputViewItem in place: it takes its title from a string resource and uses
 * "grnumber" as both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Genset number input configuration.
 */
object GrNumberInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_one)
        item.itemTag = "grnumber"
        item.itemKey = "grnumber"
    }
}
