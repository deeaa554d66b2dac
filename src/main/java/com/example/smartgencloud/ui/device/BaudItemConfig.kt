/*
 * Fills one InputViewItem with a title, a picker title and three fixed numeric options, and uses
 * one string for both tag and key. Being an (InputViewItem) -> Unit, the object can be passed
 * anywhere an item initializer is expected.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object BaudItemConfig : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_add_nine)
            //设置输入类型
            inputType = 1
            //选择标题
            xpTitle = getStringExt(R.string.home_device_add_nine)
            //选择内容列表
            xplist = listOf(
                DeviceAddBean(0, "9600"),
                DeviceAddBean(1, "19200"),
                DeviceAddBean(2, "115200")
            )
            //设置Item的Tag
            itemTag = "mdbaud"
            //设置Item的Key
            itemKey = "mdbaud"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
