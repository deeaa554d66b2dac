/*
 * A no-op toolbar initializer, for callers that need a (CustomToolBar) -> Unit but want no
 * changes.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.ui.widget.CustomToolBar

object DefaultToolBarConfig : (CustomToolBar) -> Unit {
    /**
     * 配置工具栏
     * @param toolBar 自定义工具栏
     */
    private fun configure(toolBar: CustomToolBar) {
        //无需额外配置
    }

    override fun invoke(toolBar: CustomToolBar) = configure(toolBar)
}
