package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Latitude or longitude configuration ([key] "latitude" or "longitude"): shown only, set by the map's answer.
 */
class PositionInput(private val key: String) : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(if (key == "latitude") R.string.device_edit_latitude else R.string.device_edit_longitude)
        item.inputType = 10
        item.itemTag = key
        item.itemKey = key
    }
}
