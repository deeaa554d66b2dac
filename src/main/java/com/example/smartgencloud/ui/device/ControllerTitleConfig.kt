/*
 * Sets a TextViewItem's title from a string resource; the object holds no state, so the same
 * instance can configure any number of items.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.ui.widget.item.TextViewItem
import com.helper.ext.getStringExt

/**
 * Device title configuration.
 */
object ControllerTitleConfig : (TextViewItem) -> Unit {
    override fun invoke(item: TextViewItem) {
        item.setTitle = getStringExt(R.string.home_device_add_four)
    }
}
