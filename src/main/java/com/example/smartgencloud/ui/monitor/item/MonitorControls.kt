package com.example.smartgencloud.ui.monitor.item

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean.DataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean.UtilBean
import com.example.smartgencloud.ui.widget.MyMonitorButton
import com.helper.ext.clickDebounce
import com.helper.ext.isStrEqual
import com.helper.ext.setVisible

/** A control of the button layout: the command key that shows it, its button and icon, the status that colours it. */
internal class MonitorControl(val key: String, @IdRes val button: Int, @DrawableRes val icon: Int, val status: String? = null)

/** The controls of the items that put each command on the button of its key, with the icons the other items use. */
internal val monitorControls = listOf(
    MonitorControl("c1", R.id.mb_monitor_one_bt_c1, R.drawable.ic_device_monitor_bt_start),
    MonitorControl("c2", R.id.mb_monitor_one_bt_c2, R.drawable.ic_device_monitor_bt_stop, "s101"),
    MonitorControl("c4", R.id.mb_monitor_one_bt_c4, R.drawable.ic_device_monitor_bt_auto, "s102"),
    MonitorControl("c5", R.id.mb_monitor_one_bt_c5, R.drawable.ic_device_monitor_bt_manual, "s103"),
    MonitorControl("c8", R.id.mb_monitor_one_bt_c8, R.drawable.ic_device_monitor_bt_load, "s105"),
    MonitorControl("c9", R.id.mb_monitor_one_bt_c9, R.drawable.ic_device_monitor_bt_load, "s107"),
    MonitorControl("c10", R.id.mb_monitor_one_bt_c10, R.drawable.ic_device_monitor_bt_lock, "s109"),
    MonitorControl("c11", R.id.mb_monitor_one_bt_c11, R.drawable.ic_device_monitor_bt_unlock),
    MonitorControl("c17", R.id.mb_monitor_one_bt_c17, R.drawable.ic_device_monitor_bt_lamp_open),
    MonitorControl("c18", R.id.mb_monitor_one_bt_c18, R.drawable.ic_device_monitor_bt_lamp_close),
    MonitorControl("c19", R.id.mb_monitor_one_bt_c19, R.drawable.ic_device_monitor_bt_lamp_all_open),
    MonitorControl("c20", R.id.mb_monitor_one_bt_c20, R.drawable.ic_device_monitor_bt_lamp_all_close),
    MonitorControl("c21", R.id.mb_monitor_one_bt_c21, R.drawable.ic_device_monitor_bt_alarm_reset),
    MonitorControl("c23", R.id.mb_monitor_one_bt_c23, R.drawable.ic_device_monitor_bt_start),
    MonitorControl("c25", R.id.mb_monitor_one_bt_c25, R.drawable.ic_device_monitor_bt_acc_load),
    MonitorControl("c26", R.id.mb_monitor_one_bt_c26, R.drawable.ic_device_monitor_bt_acc_unload),
    MonitorControl("c27", R.id.mb_monitor_one_bt_c27, R.drawable.ic_device_monitor_bt_rs, "s122"),
    MonitorControl("c29", R.id.mb_monitor_one_bt_c29, R.drawable.ic_device_monitor_bt_idling),
    MonitorControl("c30", R.id.mb_monitor_one_bt_c30, R.drawable.ic_device_monitor_bt_speed_up),
    MonitorControl("c31", R.id.mb_monitor_one_bt_c31, R.drawable.ic_device_monitor_bt_speed_down),
    MonitorControl("c49", R.id.mb_monitor_one_bt_c49, R.drawable.ic_device_monitor_bt_regspeed, "s134"),
    MonitorControl("c63", R.id.mb_monitor_one_bt_c63, R.drawable.ic_device_monitor_bt_brake),
    MonitorControl("c64", R.id.mb_monitor_one_bt_c64, R.drawable.ic_device_monitor_bt_urgent_stop),
)

/**
 * Shows the button of each control in [cMap] with its name, icon, act and address, tags its light with the address of
 * its status in [sMap] and colours the lights from [dataList]; a tap hands the button to [onTap]. Returns whether the
 * lock's status says locked (any value but "0"), or [locked] when no value of it came.
 */
internal fun DslViewHolder.bindMonitorControls(
    cMap: Map<String, UtilBean>,
    sMap: Map<String, UtilBean>,
    dataList: List<DataBean>,
    locked: Boolean,
    onTap: (MyMonitorButton) -> Unit,
): Boolean {
    var isLock = locked
    monitorControls.forEach { control ->
        val command = cMap[control.key] ?: return@forEach
        val button = v<MyMonitorButton>(control.button) ?: return@forEach
        button.setVisible(true)
        button.setBtName(command.item)
        button.setBtImg(control.icon)
        button.act = command.act
        button.add = command.add
        control.status?.let { sMap[it] }?.let { status ->
            button.btStatus.tag = status.add
            button.setBtStatus(true)
        }
        button.clickDebounce { onTap(button) }
    }
    dataList.forEach { data ->
        monitorControls.forEach { control ->
            val button = v<MyMonitorButton>(control.button)
            if (button != null && button.btStatus.tag != null && data.add.isStrEqual(button.btStatus.tag.toString())) {
                button.setBtStatus(data.color)
                if (control.key == "c10") isLock = !data.value.isStrEqual("0")
            }
        }
    }
    return isLock
}
