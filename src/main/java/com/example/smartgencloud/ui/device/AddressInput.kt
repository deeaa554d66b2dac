package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

/**
 * Genset address input configuration: typed, or picked on the map (the activity gets the place and its position).
 *
 * @param activity activity used as the item's context.
 */
class AddressInput(private val activity: DeviceEditActivity) : (InputViewItem) -> Unit {
    override fun invoke(item: InputViewItem) {
        item.title = getStringExt(R.string.device_edit_address)
        item.inputType = 5
        item.context = activity
        item.itemTag = "gsaddress"
        item.itemKey = "gsaddress"
    }
}
