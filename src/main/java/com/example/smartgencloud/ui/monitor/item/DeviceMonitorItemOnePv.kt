package com.example.smartgencloud.ui.monitor.item

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.HaveUtilBean
import com.helper.base.AppContext

/** A value section: a line (label, then value and unit) for each point of [dataList]. */
class DeviceMonitorItemOnePv : DslAdapterItem() {
    var dataList: ArrayList<HaveUtilBean> = arrayListOf()

    /**
     * The lines' list of the bound row. Until the section is first shown it is a list of its own that nothing
     * displays: values set meanwhile are in [dataList]'s points, which the row shows once bound.
     */
    var brv: RecyclerView = lines(RecyclerView(AppContext.get()))

    init {
        itemLayoutId = R.layout.item_device_monitor_one_pv
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val list = itemHolder.v<RecyclerView>(R.id.rv_device_monitor_pv)!!
        brv = if (list.adapter == null) lines(list) else list
        brv.models = dataList
    }

    private fun lines(list: RecyclerView): RecyclerView {
        list.isNestedScrollingEnabled = false
        list.linear().setup {
            addType<HaveUtilBean>(R.layout.item_device_monitor_pv)
            onBind {
                val point = getModel<HaveUtilBean>()
                findView<TextView>(R.id.tv_device_monitor_pv_item).text = point.item
                findView<TextView>(R.id.tv_device_monitor_pv_value).text =
                    if (point.unit.isEmpty()) point.value else "${point.value} ${point.unit}"
            }
        }
        return list
    }
}
