/*
 * Sets a title, a tag and a key on one InputViewItem. The other fields, including inputType, stay
 * at the item's defaults.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object WeightItemConfig: (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_edit_sixteen)
            //设置Item的Tag
            itemTag = "gsweight"
            //设置Item的Key
            itemKey = "gsweight"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
