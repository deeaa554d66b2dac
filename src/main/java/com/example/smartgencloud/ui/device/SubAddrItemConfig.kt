/*
 * Sets up a sub-address row with a title, hint text from a resource, input type 4, and the same
 * "mdsubaddr" string for tag and key.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object SubAddrItemConfig : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_add_eight)
            //提示文字
            hit = getStringExt(R.string.home_device_add_eight_hit)
            //设置输入类型
            inputType = 4
            //设置Item的Tag
            itemTag = "mdsubaddr"
            //设置Item的Key
            itemKey = "mdsubaddr"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
