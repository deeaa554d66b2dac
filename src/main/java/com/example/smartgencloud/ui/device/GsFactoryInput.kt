/*
 * Configures an InputViewItem with the same title resource as GrFactoryInput, so only its
 * "gsfactory" tag and key tell the two items apart.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Generator factory input configuration.
 */
object GsFactoryInput : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_edit_two)
        item.itemTag = "gsfactory"
        item.itemKey = "gsfactory"
    }
}
