/*
 * Holds the command and status maps and live data of one control block; on each bind
 * bindMonitorControls draws the buttons and returns the lock state, and a tap goes through
 * onButton, which subclasses may override, to btClick and then the BtClickCallback.
 */
package com.example.smartgencloud.ui.monitor.item

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean.DataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean.UtilBean
import com.example.smartgencloud.ui.widget.MyMonitorButton
import com.helper.ext.getStringExt
import com.helper.ext.isStrEqual
import com.helper.ext.showToast

/** The control block of template 7: a button for each command of [cMap], its light coloured by [dataList]. */
open class DeviceMonitorItemThreeBt : DslAdapterItem() {
    /**
     * Survives rebinding: it changes only when a value for the lock status arrives, otherwise the
     * last state is kept.
     */
    protected var isLock = false
    /**
     * Must be set through getBtClick before any tap, or reading it throws.
     */
    lateinit var onBtClick: BtClickCallback
    var cMap: Map<String, UtilBean> = mutableMapOf()
    var sMap: Map<String, UtilBean> = mutableMapOf()
    var dataList: ArrayList<DataBean> = arrayListOf()

    init {
        itemLayoutId = R.layout.item_device_monitor_one_bt
    }

    fun getBtClick(click: BtClickCallback) {
        onBtClick = click
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        isLock = itemHolder.bindMonitorControls(cMap, sMap, dataList, isLock) { onButton(it) }
    }

    /** A tapped button sends its command. */
    protected open fun onButton(button: MyMonitorButton) = btClick(button.act, button.add)

    /** While locked, only "unlock" and "stop" are sent (type 1). */
    private fun btClick(act: String, add: String) {
        // For example, while locked a "start" act shows a warning, but "unlock" is sent.
        if (isLock && !act.isStrEqual("unlock") && !act.isStrEqual("stop")) {
            showToast(getStringExt(R.string.device_monitor_one_control_four))
        } else {
            onBtClick.onAction(add, act, 1)
        }
    }

    interface BtClickCallback {
        fun onAction(add: String, act: String, type: Int, lock: String = "")
    }
}
