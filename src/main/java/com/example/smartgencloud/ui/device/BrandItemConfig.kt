/*
 * Sets up the brand row and attaches a BrandSelectListener bound to the same activity. That
 * listener records the picked brand id and asks the view model for series. The series row later
 * reads that stored id, so a brand has to be picked before a series.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt
import format.TextFormatter

class BrandItemConfig(
    private val activity: DeviceEditActivity
): (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_add_five)
            //设置输入类型
            inputType = 3
            //选择标题
            xpTitle = TextFormatter.format(getStringExt(R.string.home_device_add_four),getStringExt(R.string.home_device_add_five))
            //设置Item的Tag
            itemTag = "brandid"
            //设置Item的Key
            itemKey = "brandid"
            //设置选择回调
            updateSelectClickSend = BrandSelectListener(activity)
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
