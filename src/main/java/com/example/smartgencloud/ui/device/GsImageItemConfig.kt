/*
 * Sets up an image row with input type 7 and hands it the owning activity. Among these
 * initializers it is the only one that sets context.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

class GsImageItemConfig (
    private val activity: DeviceEditActivity
) : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_edit_thirteen)
            //设置输入类型
            inputType = 7
            // The activity is assigned as the item's context here.
            context = activity
            //设置Item的Tag
            itemTag = "gsimg"
            //设置Item的Key
            itemKey = "gsimg"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
