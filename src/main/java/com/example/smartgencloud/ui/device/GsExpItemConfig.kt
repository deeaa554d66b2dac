/*
 * Sets up a row with a title, a tag and a key. It uses the same title resource as ExpItemConfig,
 * so the two rows differ only in their key, "gsexp" versus "mdexp".
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object GsExpItemConfig: (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_edit_three)
            //设置Item的Tag
            itemTag = "gsexp"
            //设置Item的Key
            itemKey = "gsexp"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
