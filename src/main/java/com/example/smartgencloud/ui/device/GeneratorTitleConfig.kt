/*
 * Sets only the setTitle property of a TextViewItem, using a string resource, so the item can
 * serve as a heading row.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.widget.item.TextViewItem
import com.helper.ext.getStringExt

object GeneratorTitleConfig: (TextViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: TextViewItem) {
        item.apply {
            //标题
            setTitle = getStringExt(R.string.home_device_edit_eighteen)
        }
    }

    override fun invoke(item: TextViewItem) = configure(item)
}
