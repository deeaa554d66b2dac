/*
 * Extends the template-7 control block so the lock and unlock buttons go through a permission
 * check, a state check against isLock and a lock-code prompt before the callback gets the command;
 * every other button keeps the parent's handling.
 */
package com.example.smartgencloud.ui.monitor.item

import android.content.Context
import com.example.smartgencloud.R
import com.example.smartgencloud.ui.device.DeviceSubControlActivity
import com.example.smartgencloud.ui.widget.MyMonitorButton
import com.example.smartgencloud.ui.widget.PopupDeviceMonitorWarningView
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.lxj.xpopup.XPopup
import storage.KeyValueStore

/**
 * The control block of template 5, built as template 7's, but lock (c10) and unlock (c11) ask for the lock code, with
 * the "lock:auth" permission of "devicePerms".
 */
class DeviceMonitorItemSixBt : DeviceMonitorItemThreeBt() {
    override fun onButton(button: MyMonitorButton) = when (button.id) {
        R.id.mb_monitor_one_bt_c10, R.id.mb_monitor_one_bt_c11 -> lockClick(button)
        else -> super.onButton(button)
    }

    /**
     * devicePerms is read as a JSON array; a missing value parses to null and the == true turns
     * that into false, so ["lock:auth"] gives true and no stored value gives false.
     */
    private fun hasLockPermission(): Boolean =
        gson.fromJson(KeyValueStore.get().decodeString("devicePerms"), ArrayList::class.java)?.contains("lock:auth") == true

    private fun lockClick(button: MyMonitorButton) {
        val locking = button.id == R.id.mb_monitor_one_bt_c10
        // Checks run in order: no permission, then locking while already locked, then unlocking
        // while already unlocked; only a button that changes the state reaches the prompt.
        when {
            !hasLockPermission() -> showToast(getStringExt(R.string.device_monitor_one_control_one))
            locking && isLock -> showToast(getStringExt(R.string.device_monitor_one_control_two))
            !locking && !isLock -> showToast(getStringExt(R.string.device_monitor_one_control_three))
            else -> lockToast(button.act, button.add, button.context)
        }
    }

    /** With a stored lock code the typed code is sent (type 2); without one a warning says where to set it. */
    private fun lockToast(act: String, add: String, context: Context) {
        // A code of only spaces counts as none.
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

    interface BtClickCallback : DeviceMonitorItemThreeBt.BtClickCallback
}
