/*
 * Binds one list row of device control buttons: for each control entry present in cMap it shows a
 * matching MyMonitorButton, gives it a name, icon, act and add, and wires a debounced click.
 * Status entries from sMap are stored as each button's btStatus tag, and the rows in dataList are
 * then matched against those tags to set button status and the lock flag. Clicks go through
 * btClick, which holds back most commands while locked, or through lockToast for the lock and
 * unlock buttons, and both end in the BtClickCallback stored by getBtClick. cMap, sMap, moduleName
 * and dataList must be filled before the adapter binds the item, and the callback must be set
 * before the first click.
 */
package com.example.smartgencloud.ui.monitor.item

import android.content.Context
import android.widget.LinearLayout
import storage.KeyValueStore
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.example.smartgencloud.ui.device.DeviceSubControlActivity
import com.example.smartgencloud.ui.widget.MyMonitorButton
import com.example.smartgencloud.ui.widget.PopupDeviceMonitorWarningView
import com.helper.ext.clickDebounce
import com.helper.ext.dp
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.isStrEqual
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.helper.ext.setVisible
import com.lxj.xpopup.XPopup

/**
 * Adapter item for the button panel; it keeps no view references between binds, so every bind
 * looks the views up again and rewrites their state.
 */
class DeviceMonitorItemOneBt : DslAdapterItem() {

    init {
        // Layout the adapter inflates for this item; the button lookups in onItemBind are
        // null-checked, so a button id it lacks is simply skipped by its branch.
        itemLayoutId = R.layout.item_device_monitor_one_bt
    }

    /**
     * Lock state as last reported by a dataList row matching the lock button's tag; it stays false
     * until such a row is bound, and btClick and both lock handlers read it at tap time.
     */
    private var isLock = false
    /**
     * Must be set through getBtClick before any button is tapped; reading a lateinit property that
     * was never assigned throws.
     */
    lateinit var onBtClick: BtClickCallback

    /**
     * Control entries keyed by strings such as "c8"; each present key shows one button and
     * supplies its item as the button name plus its act and add. An empty map skips the whole
     * button setup.
     */
    var cMap: Map<String, DeviceMonitorStatusInfoBean.UtilBean> = mutableMapOf()

    /**
     * Status entries keyed by strings such as "s105"; only their add is used, stored as the tag
     * that dataList rows are matched against.
     */
    var sMap: Map<String, DeviceMonitorStatusInfoBean.UtilBean> = mutableMapOf()

    /**
     * Checked with contains for one fixed substring, which switches several buttons to alternate
     * icons.
     */
    var moduleName: String = ""

    /**
     * Status rows applied after the buttons are set up; each row's add is compared with the button
     * tags, and its color, plus its value for the lock button, updates the matching button.
     */
    var dataList: ArrayList<DeviceMonitorStatusDataBean.DataBean> = ArrayList()

    /**
     * Read once when the item is constructed: the JSON list stored under "devicePerms" is parsed
     * with Gson and checked for "lock:auth". The lock and unlock click handlers use this snapshot,
     * while their visibility checks reread the store on each bind.
     */
    private val isPermission =
        gson.fromJson(
            KeyValueStore.get().decodeString("devicePerms"),
            ArrayList<String>().javaClass
        ).contains("lock:auth")

    /**
     * Stores the callback that btClick and lockToast report to; it has to run before any button of
     * this item can be tapped.
     */
    fun getBtClick(click: BtClickCallback) {
        this.onBtClick = click
    }

    /**
     * Runs on every bind. It resets the padding of two rows, walks cMap in a fixed order, then
     * applies dataList; the order matters because the status pass finds buttons only through tags
     * set in the cMap pass.
     */
    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val llDeviceMonitorOneBtFive = itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_five)
        // Top padding of rows five and six is set on every bind; the c23 branch later zeroes their
        // top margin, not this padding.
        llDeviceMonitorOneBtFive?.setPadding(0, 20.dp, 0, 0)
        val llDeviceMonitorOneBtSix = itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_six)
        llDeviceMonitorOneBtSix?.setPadding(0, 20.dp, 0, 0)

        // Each button is looked up anew on every bind; a null result makes every branch that uses
        // it do nothing.
        val mbMonitorOneBtC8 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c8)
        val mbMonitorOneBtC9 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c9)
        val mbMonitorOneBtC49 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c49)

        val mbMonitorOneBtC4 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c4)
        val mbMonitorOneBtC27 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c27)
        val mbMonitorOneBtC1 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c1)
        val mbMonitorOneBtC10 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c10)
        val mbMonitorOneBtC23 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c23)
        val mbMonitorOneBtC5 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c5)
        val mbMonitorOneBtC2 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c2)
        val mbMonitorOneBtC11 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c11)
        val mbMonitorOneBtC25 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c25)
        val mbMonitorOneBtC26 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c26)

        val mbMonitorOneBtC30 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c30)
        val mbMonitorOneBtC31 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c31)

        val mbMonitorOneBtC21 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c21)

        val mbMonitorOneBtC17 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c17)
        val mbMonitorOneBtC18 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c18)
        val mbMonitorOneBtC19 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c19)
        val mbMonitorOneBtC20 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c20)

        // Several keys share one button; a key handled later overwrites an earlier one.
        if (cMap.isNotEmpty()) {
            // Worked example: with c8 and c7 both present, C8 first gets c8's name, act, add and
            // the s105 tag, then the c7 branch replaces name, icon, act and add but keeps that
            // tag, so taps send c7's command while status rows still match s105's add.
            cMap["c8"]?.let { c8 ->
                mbMonitorOneBtC8?.let {
                    it.setVisible(true)
                    sMap["s105"]?.let { status ->
                        it.btStatus.tag = status.add
                    }

                    it.setBtName(c8.item)

                    // The substring check picks the icon; only the other path calls
                    // setBtStatus(true) here.
                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        it.setBtStatus(true)
                        it.setBtImg(R.drawable.ic_device_monitor_bt_load)
                    }

                    it.act = c8.act
                    it.add = c8.add

                    // The handler reads act and add from the button at tap time rather than from
                    // c8, so whichever later branch last wrote them decides what is sent.
                    mbMonitorOneBtC8.clickDebounce {
                        btClick(mbMonitorOneBtC8.act, mbMonitorOneBtC8.add)
                    }
                }
            }
            // c22 drives the same button as c8 and runs after it, so when both exist it also
            // replaces the tag with s121's add if that entry is present.
            cMap["c22"]?.let { c22 ->
                mbMonitorOneBtC8?.let {
                    it.setVisible(true)
                    sMap["s121"]?.let { status ->
                        it.btStatus.tag = status.add
                    }
                    it.setBtStatus(true)
                    it.setBtName(c22.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_load)

                    it.act = c22.act
                    it.add = c22.add

                    mbMonitorOneBtC8.clickDebounce {
                        btClick(mbMonitorOneBtC8.act, mbMonitorOneBtC8.add)
                    }
                }
            }
            // C30 gets no tag and is not among the buttons matched in the status pass, so only its
            // label, icon and command are set.
            cMap["c30"]?.let { c30 ->
                mbMonitorOneBtC30?.let {
                    it.setVisible(true)
                    it.setBtName(c30.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_speed_up)

                    it.act = c30.act
                    it.add = c30.add

                    mbMonitorOneBtC30.clickDebounce {
                        btClick(mbMonitorOneBtC30.act, mbMonitorOneBtC30.add)
                    }
                }
            }
            cMap["c31"]?.let { c31 ->
                mbMonitorOneBtC31?.let {
                    it.setVisible(true)
                    it.setBtName(c31.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_speed_down)

                    it.act = c31.act
                    it.add = c31.add

                    mbMonitorOneBtC31.clickDebounce {
                        btClick(mbMonitorOneBtC31.act, mbMonitorOneBtC31.add)
                    }
                }
            }

            // C9 is shared with c6, which runs later and replaces name, icon, act and add but not
            // the s107 tag.
            cMap["c9"]?.let { c9 ->
                mbMonitorOneBtC9?.let {
                    it.setVisible(true)
                    sMap["s107"]?.let { status -> it.btStatus.tag = status.add }

                    it.setBtName(c9.item)

                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        it.setBtStatus(true)
                        it.setBtImg(R.drawable.ic_device_monitor_bt_load)
                    }

                    it.act = c9.act
                    it.add = c9.add

                    mbMonitorOneBtC9.clickDebounce {
                        btClick(mbMonitorOneBtC9.act, mbMonitorOneBtC9.add)
                    }
                }

            }
            // Here setBtStatus(true) runs only when s122 is present, unlike c8 where it depends on
            // the module substring.
            cMap["c27"]?.let { c27 ->
                mbMonitorOneBtC27?.let {
                    it.setVisible(true)
                    sMap["s122"]?.let { status ->
                        it.btStatus.tag = status.add
                        it.setBtStatus(true)
                    }
                    it.setBtName(c27.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_rs)

                    it.act = c27.act
                    it.add = c27.add

                    mbMonitorOneBtC27.clickDebounce {
                        btClick(mbMonitorOneBtC27.act, mbMonitorOneBtC27.add)
                    }
                }
            }
            // c50 reuses C27 after c27 and keeps any s122 tag set there, so status rows can still
            // recolor it.
            cMap["c50"]?.let { c50 ->
                mbMonitorOneBtC27?.let {
                    it.setVisible(true)
                    it.setBtName(c50.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_self)

                    it.act = c50.act
                    it.add = c50.add

                    mbMonitorOneBtC27.clickDebounce {
                        btClick(mbMonitorOneBtC27.act, mbMonitorOneBtC27.add)
                    }
                }
            }
            // C1 has no other writer and no tag, so it shows c1's values exactly.
            cMap["c1"]?.let { c1 ->
                mbMonitorOneBtC1?.let {
                    it.setVisible(true)
                    it.setBtName(c1.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_start)

                    it.act = c1.act
                    it.add = c1.add

                    mbMonitorOneBtC1.clickDebounce {
                        btClick(mbMonitorOneBtC1.act, mbMonitorOneBtC1.add)
                    }
                }
            }
            // C2's tag comes from s101; as with c27, setBtStatus(true) is called only when that
            // status entry exists.
            cMap["c2"]?.let { c2 ->
                mbMonitorOneBtC2?.let {
                    it.setVisible(true)
                    sMap["s101"]?.let { status ->
                        it.btStatus.tag = status.add
                        it.setBtStatus(true)
                    }
                    it.setBtName(c2.item)

                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_stop)
                    } else {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_stop)
                    }

                    it.act = c2.act
                    it.add = c2.add

                    mbMonitorOneBtC2.clickDebounce {
                        btClick(mbMonitorOneBtC2.act, mbMonitorOneBtC2.add)
                    }
                }
            }

            // C49 is shared with c16, handled further down, which replaces the tag with s110's add
            // when that entry exists.
            cMap["c49"]?.let { c49 ->
                mbMonitorOneBtC49?.let {
                    it.setVisible(true)
                    sMap["s134"]?.let { status ->
                        it.btStatus.tag = status.add
                    }
                    it.setBtName(c49.item)
                    it.setBtStatus(true)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_regspeed)

                    it.act = c49.act
                    it.add = c49.add

                    mbMonitorOneBtC49.clickDebounce {
                        btClick(mbMonitorOneBtC49.act, mbMonitorOneBtC49.add)
                    }
                }
            }
            // setBtStatus(true) runs whether or not s102 exists; only the tag depends on it.
            cMap["c4"]?.let { c4 ->
                mbMonitorOneBtC4?.let {
                    it.setVisible(true)
                    sMap["s102"]?.let { status ->
                        it.btStatus.tag = status.add
                    }
                    it.setBtName(c4.item)
                    it.setBtStatus(true)
                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_auto)
                    } else {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_auto)
                    }

                    it.act = c4.act
                    it.add = c4.add

                    mbMonitorOneBtC4.clickDebounce {
                        btClick(mbMonitorOneBtC4.act, mbMonitorOneBtC4.add)
                    }
                }
            }
            // C5 is the most shared button: c24 and then c34 can overwrite name, icon, act and add
            // set here, while the s103 tag stays because neither sets one.
            cMap["c5"]?.let { c5 ->
                mbMonitorOneBtC5?.let {
                    it.setVisible(true)
                    sMap["s103"]?.let { status ->
                        it.btStatus.tag = status.add
                    }
                    it.setBtName(c5.item)
                    it.setBtStatus(true)
                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_manual)
                    } else {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_manual)
                    }

                    it.act = c5.act
                    it.add = c5.add

                    mbMonitorOneBtC5.clickDebounce {
                        btClick(mbMonitorOneBtC5.act, mbMonitorOneBtC5.add)
                    }
                }
            }
            // Writes to C9 after the c9 branch, so with both present the c6 act and add are what
            // taps send.
            cMap["c6"]?.let { c6 ->
                mbMonitorOneBtC9?.let {
                    it.setVisible(true)

                    it.setBtName(c6.item)
                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_open)
                    }

                    it.act = c6.act
                    it.add = c6.add

                    mbMonitorOneBtC9.clickDebounce {
                        btClick(mbMonitorOneBtC9.act, mbMonitorOneBtC9.add)
                    }
                }
            }
            // Third writer of C8 after c8 and c22; it sets neither a tag nor a status, so those
            // come from the earlier branches.
            cMap["c7"]?.let { c7 ->
                mbMonitorOneBtC8?.let {
                    it.setVisible(true)

                    it.setBtName(c7.item)
                    if (moduleName.contains("easYgen")) {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        it.setBtImg(R.drawable.ic_device_monitor_bt_close)
                    }

                    it.act = c7.act
                    it.add = c7.add

                    mbMonitorOneBtC8.clickDebounce {
                        btClick(mbMonitorOneBtC8.act, mbMonitorOneBtC8.add)
                    }
                }
            }

            // C10 is shown only if the stored permission list contains "lock:auth" at bind time;
            // otherwise this branch leaves C10 untouched.
            cMap["c10"]?.let { c10 ->
                if (
                    gson.fromJson(
                        KeyValueStore.get().decodeString("devicePerms"),
                        ArrayList<String>().javaClass
                    ).contains("lock:auth")
                ) {
                    mbMonitorOneBtC10?.let {
                        it.setVisible(true)

                        sMap["s109"]?.let { status -> it.btStatus.tag = status.add }
                        it.setBtName(c10.item)
                        it.setBtStatus(true)
                        it.setBtImg(R.drawable.ic_device_monitor_bt_lock)

                        it.act = c10.act
                        it.add = c10.add

                        // Lock tap: without permission a toast, while already locked another
                        // toast, otherwise lockToast asks for the code or explains why none is
                        // set. This handler does not go through btClick, so the lock gate there
                        // does not apply.
                        mbMonitorOneBtC10.clickDebounce {
                            if (isPermission) {
                                if (isLock) {
                                    showToast(getStringExt(R.string.device_monitor_one_control_two))
                                } else {
                                    lockToast(mbMonitorOneBtC10.act, mbMonitorOneBtC10.add, itemHolder.context)
                                }
                            } else {
                                showToast(getStringExt(R.string.device_monitor_one_control_one))
                            }
                        }
                    }
                }
            }
            // Mirror of c10 with the same bind-time permission check on the store.
            cMap["c11"]?.let { c11 ->
                if (
                    gson.fromJson(
                        KeyValueStore.get().decodeString("devicePerms"),
                        ArrayList<String>().javaClass
                    ).contains("lock:auth")
                ) {
                    mbMonitorOneBtC11?.let {
                        it.setVisible(true)
                        it.setBtName(c11.item)
                        it.setBtImg(R.drawable.ic_device_monitor_bt_unlock)

                        it.act = c11.act
                        it.add = c11.add

                        // Unlock goes on to lockToast only while isLock is true; when not locked
                        // it shows a toast instead.
                        mbMonitorOneBtC11.clickDebounce {
                            if (isPermission) {
                                if (isLock) {
                                    lockToast(mbMonitorOneBtC11.act, mbMonitorOneBtC11.add, itemHolder.context)
                                } else {
                                    showToast(getStringExt(R.string.device_monitor_one_control_three))
                                }
                            } else {
                                showToast(getStringExt(R.string.device_monitor_one_control_one))
                            }

                        }
                    }
                }
            }

            // Before showing C23, the top margins of rows five and six are set to 0 through their
            // params; the !! and the cast mean both rows must exist and carry
            // LinearLayout.LayoutParams, or this bind throws.
            cMap["c23"]?.let { c23 ->
                itemHolder.v<LinearLayout?>(R.id.ll_device_monitor_one_bt_five)!!
                    .apply {
                        (layoutParams as LinearLayout.LayoutParams).apply {
                            topMargin = 0
                        }.let {
                            // Reassigning layoutParams makes the view take the changed margin on
                            // its next layout.
                            layoutParams = it
                        }
                    }
                itemHolder.v<LinearLayout?>(R.id.ll_device_monitor_one_bt_six)!!
                    .apply {
                        (layoutParams as LinearLayout.LayoutParams).apply {
                            topMargin = 0
                        }.let {
                            layoutParams = it
                        }
                    }
                mbMonitorOneBtC23?.let {
                    it.setVisible(true)
                    it.setBtName(c23.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_start)

                    it.act = c23.act
                    it.add = c23.add

                    mbMonitorOneBtC23.clickDebounce {
                        btClick(mbMonitorOneBtC23.act, mbMonitorOneBtC23.add)
                    }
                }
            }
            // c24 reuses C5 after c5 and before c34, so it wins only when c34 is absent.
            cMap["c24"]?.let { c24 ->
                mbMonitorOneBtC5?.let {
                    it.setVisible(true)
                    it.setBtName(c24.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_start)

                    it.act = c24.act
                    it.add = c24.add

                    mbMonitorOneBtC5.clickDebounce {
                        btClick(mbMonitorOneBtC5.act, mbMonitorOneBtC5.add)
                    }
                }
            }
            // C25 and C26 below each have a single writer and no tag, so only their label, icon
            // and command are set.
            cMap["c25"]?.let { c25 ->
                mbMonitorOneBtC25?.let {
                    it.setVisible(true)
                    it.setBtName(c25.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_acc_load)

                    it.act = c25.act
                    it.add = c25.add

                    mbMonitorOneBtC25.clickDebounce {
                        btClick(mbMonitorOneBtC25.act, mbMonitorOneBtC25.add)
                    }
                }
            }
            cMap["c26"]?.let { c26 ->
                mbMonitorOneBtC26?.let {
                    it.setVisible(true)
                    it.setBtName(c26.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_acc_unload)

                    it.act = c26.act
                    it.add = c26.add

                    mbMonitorOneBtC26.clickDebounce {
                        btClick(mbMonitorOneBtC26.act, mbMonitorOneBtC26.add)
                    }
                }
            }

            // Last writer of C5, so with c5, c24 and c34 all present taps send c34's act and add.
            cMap["c34"]?.let { c34 ->
                mbMonitorOneBtC5?.let {
                    it.setVisible(true)
                    it.setBtName(c34.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_muffling)

                    it.act = c34.act
                    it.add = c34.add

                    mbMonitorOneBtC5.clickDebounce {
                        btClick(mbMonitorOneBtC5.act, mbMonitorOneBtC5.add)
                    }
                }
            }
            // Last writer of C49; if s110 is absent, the s134 tag set by the c49 branch stays and
            // keeps driving its status.
            cMap["c16"]?.let { c16 ->
                mbMonitorOneBtC49?.let {
                    it.setVisible(true)
                    sMap["s110"]?.let { status ->
                        it.btStatus.tag = status.add
                    }
                    it.setBtStatus(true)
                    it.setBtName(c16.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_load)

                    it.act = c16.act
                    it.add = c16.add

                    mbMonitorOneBtC49.clickDebounce {
                        btClick(mbMonitorOneBtC49.act, mbMonitorOneBtC49.add)
                    }
                }
            }
            // C21 has a single writer and no tag.
            cMap["c21"]?.let { c21 ->
                mbMonitorOneBtC21?.let {
                    it.setVisible(true)
                    it.setBtName(c21.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_alarm_reset)

                    it.act = c21.act
                    it.add = c21.add

                    mbMonitorOneBtC21.clickDebounce {
                        btClick(mbMonitorOneBtC21.act, mbMonitorOneBtC21.add)
                    }
                }
            }
            // The four buttons C17 to C20 are first filled from c12, c14, c13 and c15, then c17,
            // c19, c18 and c20 overwrite them in that pairing when present.
            cMap["c12"]?.let { c12 ->
                if (mbMonitorOneBtC17 != null) {
                    mbMonitorOneBtC17.setVisible(true)
                    mbMonitorOneBtC17.setBtName(c12.item)
                    mbMonitorOneBtC17.setBtImg(R.drawable.ic_device_monitor_bt_speed_up_one)

                    mbMonitorOneBtC17.act = c12.act
                    mbMonitorOneBtC17.add = c12.add

                    mbMonitorOneBtC17.clickDebounce {
                        btClick(mbMonitorOneBtC17.act, mbMonitorOneBtC17.add)
                    }
                }
            }
            cMap["c14"]?.let { c14 ->
                if (mbMonitorOneBtC18 != null) {
                    mbMonitorOneBtC18.setVisible(true)
                    mbMonitorOneBtC18.setBtName(c14.item)
                    mbMonitorOneBtC18.setBtImg(R.drawable.ic_device_monitor_bt_speed_up_two)

                    mbMonitorOneBtC18.act = c14.act
                    mbMonitorOneBtC18.add = c14.add

                    mbMonitorOneBtC18.clickDebounce {
                        btClick(mbMonitorOneBtC18.act, mbMonitorOneBtC18.add)
                    }
                }
            }
            cMap["c13"]?.let { c13 ->
                if (mbMonitorOneBtC19 != null) {
                    mbMonitorOneBtC19.setVisible(true)
                    mbMonitorOneBtC19.setBtName(c13.item)
                    mbMonitorOneBtC19.setBtImg(R.drawable.ic_device_monitor_bt_speed_down_one)

                    mbMonitorOneBtC19.act = c13.act
                    mbMonitorOneBtC19.add = c13.add

                    mbMonitorOneBtC19.clickDebounce {
                        btClick(mbMonitorOneBtC19.act, mbMonitorOneBtC19.add)
                    }
                }
            }
            cMap["c15"]?.let { c15 ->
                if (mbMonitorOneBtC20 != null) {
                    mbMonitorOneBtC20.setVisible(true)
                    mbMonitorOneBtC20.setBtName(c15.item)
                    mbMonitorOneBtC20.setBtImg(R.drawable.ic_device_monitor_bt_speed_down_two)

                    mbMonitorOneBtC20.act = c15.act
                    mbMonitorOneBtC20.add = c15.add

                    mbMonitorOneBtC20.clickDebounce {
                        btClick(mbMonitorOneBtC20.act, mbMonitorOneBtC20.add)
                    }
                }
            }
            // Overwrites C17 if c12 already set it; the tap sends whichever act and add were
            // written last.
            cMap["c17"]?.let { c17 ->
                mbMonitorOneBtC17?.let {
                    it.setVisible(true)
                    it.setBtName(c17.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_lamp_open)

                    it.act = c17.act
                    it.add = c17.add

                    mbMonitorOneBtC17.clickDebounce {
                        btClick(mbMonitorOneBtC17.act, mbMonitorOneBtC17.add)
                    }
                }
            }
            // c19 is the later writer of C18, after c14.
            cMap["c19"]?.let { c19 ->
                mbMonitorOneBtC18?.let {
                    it.setVisible(true)
                    it.setBtName(c19.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_lamp_all_open)

                    it.act = c19.act
                    it.add = c19.add

                    mbMonitorOneBtC18.clickDebounce {
                        btClick(mbMonitorOneBtC18.act, mbMonitorOneBtC18.add)
                    }
                }
            }
            // c18 is the later writer of C19, after c13.
            cMap["c18"]?.let { c18 ->
                mbMonitorOneBtC19?.let {
                    it.setVisible(true)
                    it.setBtName(c18.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_lamp_close)

                    it.act = c18.act
                    it.add = c18.add

                    mbMonitorOneBtC19.clickDebounce {
                        btClick(mbMonitorOneBtC19.act, mbMonitorOneBtC19.add)
                    }
                }
            }
            // c20 is the later writer of C20, after c15.
            cMap["c20"]?.let { c20 ->
                mbMonitorOneBtC20?.let {
                    it.setVisible(true)
                    it.setBtName(c20.item)
                    it.setBtImg(R.drawable.ic_device_monitor_bt_lamp_all_close)

                    it.act = c20.act
                    it.add = c20.add

                    mbMonitorOneBtC20.clickDebounce {
                        btClick(mbMonitorOneBtC20.act, mbMonitorOneBtC20.add)
                    }
                }
            }
        }

        // Each row is compared with the button tags in this order, and a when with value branches
        // takes the first equal one, so if two buttons carry the same tag only the earlier listed
        // changes. Example: a row whose add equals the tag C2 got from s101 calls C2.setBtStatus
        // with that row's color. Rows matching no tag are ignored.
        if (dataList.isNotEmpty()) {
            dataList.forEach { data ->
                when (data.add) {
                    mbMonitorOneBtC5?.btStatus?.tag -> {
                        mbMonitorOneBtC5.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC2?.btStatus?.tag -> {
                        mbMonitorOneBtC2.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC4?.btStatus?.tag -> {
                        mbMonitorOneBtC4.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC31?.btStatus?.tag -> {
                        mbMonitorOneBtC31.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC27?.btStatus?.tag -> {
                        mbMonitorOneBtC27.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC10?.btStatus?.tag -> {
                        // Any value other than "0" (by isStrEqual) counts as locked. The last
                        // matching row in dataList decides the state.
                        isLock = !data.value.isStrEqual("0")
                        // For the lock button the color is applied only when non-null; the lock
                        // flag above is set either way.
                        data.color?.let {
                            mbMonitorOneBtC10.setBtStatus(it)
                        }
                    }
                    mbMonitorOneBtC8?.btStatus?.tag -> {
                        mbMonitorOneBtC8.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC9?.btStatus?.tag -> {
                        mbMonitorOneBtC9.setBtStatus(data.color)
                    }
                    mbMonitorOneBtC49?.btStatus?.tag -> {
                        mbMonitorOneBtC49.setBtStatus(data.color)
                    }
                }
            }

        }
    }

    /**
     * Gate for ordinary buttons: while locked, only acts equal to "unlock" or "stop" by isStrEqual
     * are passed on, and anything else shows a toast. Passed commands reach the callback as add
     * then act, with type 1 and the default empty value.
     */
    private fun btClick(act: String, add: String) {
        if (isLock && !act.isStrEqual("unlock") && !act.isStrEqual("stop")) {
            showToast(getStringExt(R.string.device_monitor_one_control_four))
        } else {
            onBtClick.onBtClick(add, act, 1)
        }
    }

    /**
     * Used by the lock and unlock buttons. With a nonblank code stored under "lockcode", an input
     * dialog opens and the typed text is sent with type 2; otherwise a warning dialog opens, whose
     * right button opens DeviceSubControlActivity only for holders of "lock:auth".
     */
    private fun lockToast(act: String, add: String, context: Context) {
        val lockCode = KeyValueStore.get().decodeString("lockcode", "")!!
        // A blank stored code counts as no code, so whitespace-only values also lead to the
        // warning dialogs.
        if (lockCode.isNotBlank()) {
            // isDestroyOnDismiss(true) has the popup released once it closes, so each tap builds a
            // fresh dialog.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asInputConfirm(
                    (getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen)),
                    "",
                    (getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen))
                ) {
                    // The confirm lambda receives the entered text; the call passes add before act
                    // to match BtClickCallback, not this method's parameter order.
                    onBtClick.onBtClick(add, act, 2, it)
                }.show()
        } else {
            // Permission is reread from the store here rather than taken from isPermission.
            if (
                gson.fromJson(
                    KeyValueStore.get().decodeString("devicePerms"),
                    ArrayList<String>().javaClass
                ).contains("lock:auth")
            ) {
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupDeviceMonitorWarningView(
                            context,
                            getStringExt(R.string.device_monitor_one_control_five),
                            rightBtListener = {
                                toStartActivity(DeviceSubControlActivity::class.java)
                            }
                        )
                    )
                    .show()
            } else {
                // The listener passed here is empty, so the right button of this dialog starts
                // nothing.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupDeviceMonitorWarningView(
                            context,
                            getStringExt(R.string.device_monitor_one_control_six),
                            rightBtListener = {}
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Contract with the host: add and act identify the command, type is 1 from btClick and 2 from
     * the lock code dialog, and value carries the typed code, empty by default.
     */
    interface BtClickCallback {
        fun onBtClick(add: String, act: String, type: Int, value: String = "")
    }

}
