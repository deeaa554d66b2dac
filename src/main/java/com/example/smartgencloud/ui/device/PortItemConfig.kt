/*
 * Sets up a picker row with input type 1. The same string resource serves as both title and picker
 * title, and the row has seven fixed options.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.helper.ext.getStringExt

object PortItemConfig : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = getStringExt(R.string.home_device_add_seven)
            //设置输入类型
            inputType = 1
            //选择标题
            xpTitle = getStringExt(R.string.home_device_add_seven)
            //选择内容列表
            xplist = listOf(
                DeviceAddBean(0, getStringExt(R.string.home_device_add_seven_one)),
                DeviceAddBean(1, "Link"),
                DeviceAddBean(2, "RS485"),
                DeviceAddBean(3, "RS232"),
                DeviceAddBean(4, "USB"),
                DeviceAddBean(5, "CAN"),
                DeviceAddBean(6, "USB-2"),
            )
            //设置Item的Tag
            itemTag = "mdport"
            //设置Item的Key
            itemKey = "mdport"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
