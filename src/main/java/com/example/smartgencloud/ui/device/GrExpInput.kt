/*
 * Configures an InputViewItem in place: it takes its title from a string resource and uses "grexp"
 * as both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Genset "grexp" input configuration.
 */
object GrExpInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_three)
        item.itemTag = "grexp"
        item.itemKey = "grexp"
    }
}
