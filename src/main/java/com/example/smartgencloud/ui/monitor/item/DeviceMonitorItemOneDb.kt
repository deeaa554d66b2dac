package com.example.smartgencloud.ui.monitor.item

import android.widget.ImageView
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.ui.widget.DashboardView

/**
 * The meter at the top of the monitor: the online line and text, the controller's model, the genset's status text,
 * two gauges (shown once a point is set on them) and the modem restart. The fragment writes into these views, which
 * are the bound row's.
 */
class DeviceMonitorItemOneDb : DslAdapterItem() {
    lateinit var catLine: ImageView
    lateinit var catStatus: TextView
    lateinit var deviceModel: TextView
    lateinit var deviceStatus: TextView
    lateinit var deviceReStart: TextView
    lateinit var dbOne: DashboardView
    lateinit var dbTwo: DashboardView

    init {
        itemLayoutId = R.layout.item_device_monitor_one_db
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        catLine = itemHolder.v(R.id.iv_device_monitor_line)!!
        catStatus = itemHolder.v(R.id.tv_device_monitor_line)!!
        deviceModel = itemHolder.v(R.id.tv_device_monitor_model)!!
        deviceStatus = itemHolder.v(R.id.tv_device_monitor_status)!!
        deviceReStart = itemHolder.v(R.id.tv_device_monitor_restart)!!
        dbOne = itemHolder.v(R.id.db_device_monitor_one)!!
        dbTwo = itemHolder.v(R.id.db_device_monitor_two)!!
    }
}
