package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Awaken interval input configuration.
 *
 * @param activity activity used as the item's context.
 */
class AwakenIntervalInput(private val activity: DeviceEditActivity) : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.home_device_add_seventeen)
        // This is the only input here that sets a context, so it is a class holding the activity
        // rather than an object.
        item.context = activity
        item.inputType = 12
        item.itemTag = "awaken_interval"
        item.itemKey = "awaken_interval"
    }
}
