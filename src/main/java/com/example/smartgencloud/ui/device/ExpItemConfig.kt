/*
 * Sets up a text row with only a title, a tag and a key, and leaves inputType at the item's
 * default. It shares its title resource with GsExpItemConfig, but its key, "mdexp", is different.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object ExpItemConfig : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_edit_three)
            //设置Item的Tag
            itemTag = "mdexp"
            //设置Item的Key
            itemKey = "mdexp"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
