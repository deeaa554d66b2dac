/*
 * Sets a title, a tag and a key on one InputViewItem and leaves the other fields at their
 * defaults.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object PhaseItemConfig: (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_edit_fifteen)
            //设置Item的Tag
            itemTag = "gsphase"
            //设置Item的Key
            itemKey = "gsphase"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
