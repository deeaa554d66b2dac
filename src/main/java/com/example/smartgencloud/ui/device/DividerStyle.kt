/*
 * Styles a BRV DefaultDecoration with a colour resource, side margins and a thin divider width, so
 * list separators can share one look.
 */
package com.example.smartgencloud.ui.device

import com.example.smartgencloud.R
import com.drake.brv.DefaultDecoration
import com.helper.ext.getColorExt
import com.helper.ext.dp

object DividerStyle: (DefaultDecoration) -> Unit {

    /**
     * 配置分隔线样式
     * @param divider 默认分隔线
     */
    private fun configure(divider: DefaultDecoration) {
        divider.apply {
            //设置分隔线颜色
            setColor(getColorExt(R.color.gray_e2e))
            //设置分隔线边距
            setMargin(20, 20, true)
            //设置分隔线宽度
            setDivider(0.5F.dp)
        }
    }

    override fun invoke(divider: DefaultDecoration) = configure(divider)
}
