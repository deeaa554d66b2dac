/*
 * On a series pick, sends the activity's stored brandid and the picked series id, both as strings,
 * to getControlModel.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.ui.device.item.InputViewItem

class SeriesSelectListener(
    private val activity: DeviceEditActivity
) : InputViewItem.OnSelectListener {

    override fun onSelect(seriesId: Int) {
        activity.mViewModel.getControlModel(activity.brandid.toString(),seriesId.toString())
    }
}
