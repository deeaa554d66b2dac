/*
 * On a brand pick, stores the id on the activity, then requests that brand's series list.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.ui.device.item.InputViewItem

class BrandSelectListener(
    private val activity: DeviceEditActivity
) : InputViewItem.OnSelectListener {

    override fun onSelect(brandId: Int) {
        // Stored first so that SeriesSelectListener can read it later.
        activity.brandid = brandId
        activity.mViewModel.getSeriesList(brandId.toString())
    }
}
