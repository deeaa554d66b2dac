/*
 * Sets up the series row and attaches a SeriesSelectListener bound to the same activity. When a
 * series is picked, that listener combines the brand id already stored by the brand row with the
 * chosen series id to request control models.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt
import format.TextFormatter

class SeriesItemConfig (
    private val activity: DeviceEditActivity
) : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_add_sixteen)
            //设置输入类型
            inputType = 3
            //选择标题
            xpTitle = TextFormatter.format(getStringExt(R.string.home_device_add_four),getStringExt(R.string.home_device_add_sixteen))
            //设置Item的Tag
            itemTag = "seriesid"
            //设置Item的Key
            itemKey = "seriesid"
            //设置选择回调
            updateSelectClickSend = SeriesSelectListener(activity)
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
