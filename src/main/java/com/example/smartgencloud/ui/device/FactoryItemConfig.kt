/*
 * Sets up a row with only a title, a tag and a key. It sets no inputType or options, so those stay
 * at whatever InputViewItem holds by default.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object FactoryItemConfig : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_edit_two)
            //设置Item的Tag
            itemTag = "mdfactory"
            //设置Item的Key
            itemKey = "mdfactory"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
