/*
 * Configures an InputViewItem in place, giving it a title from a string resource and "grtype" as
 * both its tag and its key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Genset type input configuration.
 */
object GrTypeInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_add_six)
        item.itemTag = "grtype"
        item.itemKey = "grtype"
    }
}
