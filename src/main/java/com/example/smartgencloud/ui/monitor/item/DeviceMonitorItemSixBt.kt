package com.example.smartgencloud.ui.monitor.item

import android.content.Context
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean.DataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean.UtilBean
import com.example.smartgencloud.ui.device.DeviceSubControlActivity
import com.example.smartgencloud.ui.widget.MyMonitorButton
import com.example.smartgencloud.ui.widget.PopupDeviceMonitorWarningView
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.isStrEqual
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.lxj.xpopup.XPopup
import storage.KeyValueStore

/**
 * The control block of template 5: a button for each command of [cMap], its light coloured by [dataList]; lock (c10)
 * and unlock (c11) ask for the lock code, with the "lock:auth" permission of "devicePerms".
 */
class DeviceMonitorItemSixBt : DslAdapterItem() {
    private var isLock = false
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
        isLock = itemHolder.bindMonitorControls(cMap, sMap, dataList, isLock) {
            when (it.id) {
                R.id.mb_monitor_one_bt_c10, R.id.mb_monitor_one_bt_c11 -> lockClick(it)
                else -> btClick(it.act, it.add)
            }
        }
    }

    /** While locked, only "unlock" and "stop" are sent (type 1). */
    private fun btClick(act: String, add: String) {
        if (isLock && !act.isStrEqual("unlock") && !act.isStrEqual("stop")) {
            showToast(getStringExt(R.string.device_monitor_one_control_four))
        } else {
            onBtClick.onAction(add, act, 1)
        }
    }

    private fun hasLockPermission(): Boolean =
        gson.fromJson(KeyValueStore.get().decodeString("devicePerms"), ArrayList::class.java)?.contains("lock:auth") == true

    private fun lockClick(button: MyMonitorButton) {
        val locking = button.id == R.id.mb_monitor_one_bt_c10
        when {
            !hasLockPermission() -> showToast(getStringExt(R.string.device_monitor_one_control_one))
            locking && isLock -> showToast(getStringExt(R.string.device_monitor_one_control_two))
            !locking && !isLock -> showToast(getStringExt(R.string.device_monitor_one_control_three))
            else -> lockToast(button.act, button.add, button.context)
        }
    }

    /** With a stored lock code the typed code is sent (type 2); without one a warning says where to set it. */
    private fun lockToast(act: String, add: String, context: Context) {
        if (KeyValueStore.get().decodeString("lockcode", "")!!.isNotBlank()) {
            val title = getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen)
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asInputConfirm(title, "", title) { onBtClick.onAction(add, act, 2, it) }
                .show()
        } else {
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asCustom(PopupDeviceMonitorWarningView(context, getStringExt(R.string.device_monitor_one_control_five)) {
                    toStartActivity(DeviceSubControlActivity::class.java)
                })
                .show()
        }
    }

    interface BtClickCallback {
        fun onAction(add: String, act: String, type: Int, lock: String = "")
    }
}
