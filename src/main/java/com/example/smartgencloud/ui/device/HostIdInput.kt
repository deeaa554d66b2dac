package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getDrawableExt
import com.helper.ext.getStringExt

/**
 * Host id input configuration: typed, or scanned from the host's code (the activity gets the scan's answer).
 *
 * @param activity activity used as the item's context.
 */
class HostIdInput(private val activity: DeviceEditActivity) : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.device_edit_hostid)
        item.hit = getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.device_edit_hostid)
        item.inputType = 2
        item.drawable = getDrawableExt(R.drawable.ic_device_add_scancode)
        item.context = activity
        item.itemTag = "hostid"
        item.itemKey = "hostid"
    }
}
