package com.example.smartgencloud.ui.device

import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel

class BrandSelectListener(
    private val activity: DeviceEditActivity
) : InputViewItem.OnSelectListener {

    override fun onSelect(brandId: Int) {
        // The brand id is stored first because SeriesSelectListener later reads activity.brandid.
        activity.brandid = brandId
        (activity.mViewModel as DeviceViewModel).getSeriesList(brandId.toString())
    }
}
