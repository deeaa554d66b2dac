/*
 * Sets up the module row with input type 1 and a picker title built from two string resources.
 * Unlike the baud, port and self-start rows, which also use type 1, it sets no xplist, so its
 * options are not filled in here.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt
import format.TextFormatter

object ModuleItemConfig: (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_add_six)
            //设置输入类型
            inputType = 1
            //选择标题
            xpTitle = TextFormatter.format(getStringExt(R.string.home_device_add_four),getStringExt(R.string.home_device_add_six))
            //设置Item的Tag
            itemTag = "moduleid"
            //设置Item的Key
            itemKey = "moduleid"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
