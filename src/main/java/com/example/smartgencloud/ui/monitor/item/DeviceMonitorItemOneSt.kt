package com.example.smartgencloud.ui.monitor.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean.DataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean.UtilBean
import com.example.smartgencloud.ui.widget.MyMonitorButton
import com.helper.ext.dp

/**
 * The status block: a light and the label of each status point of [stateMap], in its order. A point's light takes the
 * colour of its last live value in [dataList], or, without one, is on (green) for a value other than "0" and empty.
 */
open class DeviceMonitorItemOneSt : DslAdapterItem() {
    /** The controller's model, as the control items keep it. */
    var moduleName: String = ""
    var stateMap: Map<String, UtilBean> = mutableMapOf()
    var dataList: ArrayList<DataBean> = arrayListOf()

    init {
        itemLayoutId = R.layout.item_device_monitor_one_st
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val lights = itemHolder.v<LinearLayout>(R.id.ll_device_monitor_st)!!
        lights.removeAllViews()
        stateMap.values.forEach { point ->
            val light = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(12.dp, 12.dp)
                setColor(lightColor(dataList.lastOrNull { it.add == point.add }))
            }
            lights.addView(TextView(itemHolder.context).apply {
                text = point.item
                tag = point.add
                compoundDrawablePadding = 8.dp
                setCompoundDrawablesWithIntrinsicBounds(light, null, null, null)
            })
        }
    }

    private fun lightColor(data: DataBean?): Int = when {
        data == null -> MyMonitorButton.STATUS_OFF
        data.color != null -> runCatching { Color.parseColor(data.color) }.getOrDefault(MyMonitorButton.STATUS_OFF)
        data.value.isNotEmpty() && data.value != "0" -> STATUS_ON
        else -> MyMonitorButton.STATUS_OFF
    }

    companion object {
        val STATUS_ON = Color.parseColor("#4CAF50")
    }
}
