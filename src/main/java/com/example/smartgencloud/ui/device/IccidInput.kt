/*
 * Configures an InputViewItem with a title from a string resource and input type 10, which differs
 * from the 6 used by the unit-labelled items, and "iccid" as its tag and key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * ICCID SIM card id input configuration.
 */
object IccidInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_add_fifteen)
        item.inputType = 10
        item.itemTag = "iccid"
        item.itemKey = "iccid"
    }
}
