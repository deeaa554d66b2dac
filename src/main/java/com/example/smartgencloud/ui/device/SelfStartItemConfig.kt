/*
 * Sets up a yes or no picker row with input type 1. Its title and option texts are literal Chinese
 * strings rather than resources, so they show the same text in every locale.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.ui.device.item.InputViewItem

object SelfStartItemConfig : (InputViewItem) -> Unit {

    /**
     * 配置条目
     * @param item Item
     */
    private fun configure(item: InputViewItem) {
        item.apply {
            //标题
            title = "自启动"
            //设置输入类型
            inputType = 1
            //选择标题
            xpTitle = "自启动"
            //选择内容列表
            xplist = listOf(
                DeviceAddBean(0, "否"),
                DeviceAddBean(1, "是")
            )
            //设置Item的Tag
            itemTag = "selfstart"
            //设置Item的Key
            itemKey = "selfstart"
        }
    }

    override fun invoke(item: InputViewItem) = configure(item)
}
