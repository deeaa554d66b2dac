/*
 * Configures an InputViewItem whose title and xpTitle both come from the same string resource,
 * whose hit text comes from a second resource, and which has input type 1 and "modemid" as its tag
 * and key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Modem id input configuration.
 */
object ModemIdInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_add_two)
        item.hit = getStringExt(R.string.home_device_add_two_hit)
        item.inputType = 1
        item.xpTitle = getStringExt(R.string.home_device_add_two)
        item.itemTag = "modemid"
        item.itemKey = "modemid"
    }
}
