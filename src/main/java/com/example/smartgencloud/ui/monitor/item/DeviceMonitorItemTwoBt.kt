/*
 * Binds a device monitor list item whose MyMonitorButton controls are driven by three inputs: cMap
 * of control entries, sMap of status entries and dataList of status readings. For each cMap key
 * present, a button is shown and given a name, icon, act and add. Several keys share one button,
 * so keys handled later overwrite earlier ones, and template decides which keys fill some slots.
 * sMap addresses are stored as tags on the buttons' status views, and dataList entries whose add
 * matches a tag color that button; the lock button's entry also sets isLock. Clicks go through
 * btClick, or through lockToast for the lock and unlock pair, and end in the BtActionListener,
 * which must be set with getBtClick first.
 */
package com.example.smartgencloud.ui.monitor.item

import android.content.Context
import android.widget.LinearLayout
import storage.KeyValueStore
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean.DataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean.UtilBean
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
 * Assign cMap, sMap, dataList and template before the adapter binds this item, because onItemBind
 * reads all four on every bind.
 */
class DeviceMonitorItemTwoBt: DslAdapterItem() {
    /**
     * Starts false and changes only in onItemBind, from the reading matched to mbC23, so until
     * such a reading arrives every command is allowed.
     */
    private var isLock: Boolean = false

    // While the device is locked only the unlock and stop commands are sent.
    private fun btClick(act: String, add: String) {
        if (isLock) {
            // Example: with isLock true, an act of "start" shows the toast, while an act of "stop"
            // still reaches onAction.
            if (act.isStrEqual("unlock") || act.isStrEqual("stop")) onBtClick.onAction(add, act, 1)
            else showToast(getStringExt(R.string.device_monitor_one_control_four))
        } else {
            onBtClick.onAction(add, act, 1)
        }
    }

    // With a saved lock code the user enters it; otherwise a warning explains what is missing.
    private fun lockToast(act: String, add: String, context: Context) {
        // Only whether the saved code is blank matters here; the code the user types is not
        // compared with it but is passed on as the value.
        val number= KeyValueStore.get().decodeString("lockcode","")!!
        if (number.isNotBlank()) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asInputConfirm(
                    getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen),
                    "",
                    getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen)
                ) {
                    // it is the confirmed input text, and type 2 tells the listener to send it
                    // along with the command.
                    onBtClick.onAction(add, act,2,it)
                }
                .show()
        } else {
            // Permissions are read again from storage on every call instead of using isPermission,
            // so this branch sees any change made since the item was built.
            val list = gson.fromJson(KeyValueStore.get().decodeString("devicePerms"), ArrayList::class.java)
            if (list.contains("lock:auth")) {
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(PopupDeviceMonitorWarningView(context,getStringExt(R.string.device_monitor_one_control_five)){
                        // With lock:auth the warning's confirm action opens
                        // DeviceSubControlActivity.
                        toStartActivity(DeviceSubControlActivity::class.java)
                    })
                    .show()
            } else {
                // Without lock:auth a different message is shown, and its action does nothing.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(PopupDeviceMonitorWarningView(context,getStringExt(R.string.device_monitor_one_control_six)){})
                    .show()
            }
        }
    }

    /**
     * Computed once, when the item is constructed, so later changes to the stored permissions do
     * not affect this item's lock and unlock buttons.
     */
    private val isPermission =
        gson.fromJson(KeyValueStore.get().decodeString("devicePerms"), ArrayList::class.java)
            .contains("lock:auth")

    init {
        // The button and row ids looked up in onItemBind come from this layout; a lookup that
        // finds nothing gives null, which the ?. calls then skip.
        itemLayoutId = R.layout.item_device_monitor_one_bt
    }

    /**
     * Only compared with 6. That value puts c21 in the mbC21 slot and lock and unlock in the last
     * row; any other value uses c29 and the c21 and c34 pair instead.
     */
    var template: Int = 0
    /**
     * Control entries by key; an entry's item, act and add become a button's label, action and
     * address.
     */
    var cMap: Map<String, UtilBean> = mutableMapOf()
    /**
     * Only s102, s103, s109, s110, s123 and s124 are read, and only their add, which becomes a
     * button's status tag.
     */
    var sMap: Map<String, UtilBean> = mutableMapOf()
    /**
     * Readings matched to buttons by add, after the cMap pass has set the tags.
     */
    var dataList: ArrayList<DataBean> = arrayListOf()
    /**
     * Runs in two passes that must stay in this order: the cMap pass shows buttons and tags their
     * status views, then the dataList pass uses those tags to color them.
     */
    override fun onItemBind( itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Each lookup may return null, which is why every call on these views uses ?.
        val mbC17 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c17)
        val mbC18 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c18)
        val mbC19 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c19)
        val mbC31 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c31)
        val mbC30 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c30)
        val mbC29 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c29)
        val mbC25 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c25)
        val mbC26 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c26)
        val mbC21 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c21)
        val mbC63 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c63)
        val mbC64 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c64)
        val mbC4 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c4)
        val mbC1 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c1)
        val mbC10 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c10)
        val mbC23 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c23)
        val mbC5 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c5)
        // An empty cMap skips all button setup, but dataList is still applied against whatever
        // tags the reused views already hold.
        cMap.run {
            if (isNotEmpty()) {
                // Inside each run the receiver is the UtilBean just found; the repeated cMap
                // lookup uses the same key, so the !! holds.
                this["c57"]?.run{
                    mbC17?.setVisible(true)
                    mbC17?.setBtName(cMap["c57"]!!.item)
                    mbC17?.setBtImg(R.drawable.ic_device_monitor_bt_throttledown)
                    mbC17?.setAct(cMap["c57"]!!.act)
                    mbC17?.setAdd(cMap["c57"]!!.add)
                    // The lambda reads act and add from the button at click time, so it sends
                    // whatever the last setAct and setAdd in this bind left on it.
                    mbC17?.clickDebounce { btClick(mbC17.getAct(),mbC17.getAdd()) }
                }
                this["c59"]?.run{
                    mbC18?.setVisible(true)
                    mbC18?.setBtName(cMap["c59"]!!.item)
                    mbC18?.setBtImg(R.drawable.ic_device_monitor_bt_throttleslightlydown)
                    mbC18?.setAct(cMap["c59"]!!.act)
                    mbC18?.setAdd(cMap["c59"]!!.add)
                    mbC18?.clickDebounce { btClick(mbC18.getAct(),mbC18.getAdd()) }
                }
                this["c61"]?.run{
                    mbC19?.setVisible(true)
                    mbC19?.setBtName(cMap["c61"]!!.item)
                    mbC19?.setBtImg(R.drawable.ic_device_monitor_bt_speed_up)
                    mbC19?.setAct(cMap["c61"]!!.act)
                    mbC19?.setAdd(cMap["c61"]!!.add)
                    mbC19?.clickDebounce { btClick(mbC19.getAct(),mbC19.getAdd()) }
                }
                this["c58"]?.run{
                    // A c58 entry also adds 20 dp of top padding to rows two and three.
                    itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_two)?.run {
                        setPadding(0, 20.dp, 0, 0)
                    }
                    itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_three)?.run {
                        setPadding(0, 20.dp, 0, 0)
                    }
                    mbC31?.setVisible(true)
                    mbC31?.setBtName(cMap["c58"]!!.item)
                    mbC31?.setBtImg(R.drawable.ic_device_monitor_bt_throttleup)
                    mbC31?.setAct(cMap["c58"]!!.act)
                    mbC31?.setAdd(cMap["c58"]!!.add)
                    mbC31?.clickDebounce { btClick(mbC31.getAct(),mbC31.getAdd()) }
                }
                this["c60"]?.run{
                    mbC30?.setVisible(true)
                    mbC30?.setBtName(cMap["c60"]!!.item)
                    mbC30?.setBtImg(R.drawable.ic_device_monitor_bt_throttleslightlyup)
                    mbC30?.setAct(cMap["c60"]!!.act)
                    mbC30?.setAdd(cMap["c60"]!!.add)
                    mbC30?.clickDebounce { btClick(mbC30.getAct(),mbC30.getAdd()) }
                }
                this["c62"]?.run{
                    mbC29?.setVisible(true)
                    mbC29?.setBtName(cMap["c62"]!!.item)
                    mbC29?.setBtImg(R.drawable.ic_device_monitor_bt_speed_down)
                    mbC29?.setAct(cMap["c62"]!!.act)
                    mbC29?.setAdd(cMap["c62"]!!.add)
                    mbC29?.clickDebounce { btClick(mbC29.getAct(),mbC29.getAdd()) }
                }
                // mbC25 is filled again by c16 and c32 further down, so if c31 and c32 are both
                // present the button ends up with c32's name, icon, act and add.
                this["c31"]?.run{
                    mbC25?.setVisible(true)
                    mbC25?.setBtName(cMap["c31"]!!.item)
                    mbC25?.setBtImg(R.drawable.ic_device_monitor_bt_speed_down)
                    mbC25?.setAct(cMap["c31"]!!.act)
                    mbC25?.setAdd(cMap["c31"]!!.add)
                    mbC25?.clickDebounce { btClick(mbC25.getAct(),mbC25.getAdd()) }
                }
                // mbC26 likewise takes c33's settings over these when both keys exist.
                this["c30"]?.run{
                    mbC26?.setVisible(true)
                    mbC26?.setBtName(cMap["c30"]!!.item)
                    mbC26?.setBtImg(R.drawable.ic_device_monitor_bt_speed_up)
                    mbC26?.setAct(cMap["c30"]!!.act)
                    mbC26?.setAdd(cMap["c30"]!!.add)
                    mbC26?.clickDebounce { btClick(mbC26.getAct(),mbC26.getAdd()) }
                }
                this["c63"]?.run{
                    mbC63?.setVisible(true)
                    mbC63?.setBtName(cMap["c63"]!!.item)
                    mbC63?.setBtImg(R.drawable.ic_device_monitor_bt_brake)
                    mbC63?.setAct(cMap["c63"]!!.act)
                    mbC63?.setAdd(cMap["c63"]!!.add)
                    mbC63?.clickDebounce { btClick(mbC63.getAct(),mbC63.getAdd()) }
                }
                this["c64"]?.run{
                    mbC64?.setVisible(true)
                    mbC64?.setBtName(cMap["c64"]!!.item)
                    mbC64?.setBtImg(R.drawable.ic_device_monitor_bt_urgent_stop)
                    mbC64?.setAct(cMap["c64"]!!.act)
                    mbC64?.setAdd(cMap["c64"]!!.add)
                    mbC64?.clickDebounce { btClick(mbC64.getAct(),mbC64.getAdd()) }
                }
                // If c5 is present, it overwrites these settings on mbC4 further down the pass.
                this["c28"]?.run{
                    itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_five)?.run {
                        setPadding(0, 20.dp, 0, 0)
                    }
                    mbC4?.setVisible(true)
                    mbC4?.setBtName(cMap["c28"]!!.item)
                    mbC4?.setBtImg(R.drawable.ic_device_monitor_bt_throttle)
                    mbC4?.setAct(cMap["c28"]!!.act)
                    mbC4?.setAdd(cMap["c28"]!!.add)
                    mbC4?.clickDebounce { btClick(mbC4.getAct(),mbC4.getAdd()) }
                }
                // c16 turns on mbC25's status indicator, and if s110 exists it tags that indicator
                // for the dataList pass.
                this["c16"]?.run{
                    mbC25?.setVisible(true)
                    // The status address is kept as the tag so that dataList entries can be matched to this button.
                    sMap.run {
                        this["s110"]?.run{
                            // this@run is the inner run on the s110 entry, so the tag is the
                            // status address, not the control address.
                            mbC25?.getBtStatus()?.setTag(this@run.add)
                        }
                    }
                    mbC25?.setBtStatus(true)
                    mbC25?.setBtName(cMap["c16"]!!.item)
                    mbC25?.setBtImg(R.drawable.ic_device_monitor_bt_load)
                    mbC25?.setAct(cMap["c16"]!!.act)
                    mbC25?.setAdd(cMap["c16"]!!.add)
                    mbC25?.clickDebounce { btClick(mbC25.getAct(),mbC25.getAdd()) }
                }
                // The mbC21 slot holds c21 only when template is 6, and c29 otherwise.
                if (template == 6) {
                    this["c21"]?.run {
                        mbC21?.setVisible(true)
                        mbC21?.setBtName(cMap["c21"]!!.item)
                        mbC21?.setBtImg(R.drawable.ic_device_monitor_bt_alarm_reset)
                        mbC21?.setAct(cMap["c21"]!!.act)
                        mbC21?.setAdd(cMap["c21"]!!.add)
                        mbC21?.clickDebounce { btClick(mbC21.getAct(), mbC21.getAdd()) }
                    }
                } else {
                    this["c29"]?.run {
                        mbC21?.setVisible(true)
                        mbC21?.setBtName(cMap["c29"]!!.item)
                        mbC21?.setBtImg(R.drawable.ic_device_monitor_bt_idling)
                        mbC21?.setAct(cMap["c29"]!!.act)
                        mbC21?.setAdd(cMap["c29"]!!.add)
                        mbC21?.clickDebounce { btClick(mbC21.getAct(), mbC21.getAdd()) }
                    }
                }
                // c1 and c28 both pad row five; applying the same padding twice gives the same
                // result.
                this["c1"]?.run{
                    itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_five)?.run {
                        setPadding(0, 20.dp, 0, 0)
                    }
                    mbC1?.setVisible(true)
                    mbC1?.setBtName(cMap["c1"]!!.item)
                    mbC1?.setBtImg(R.drawable.ic_device_monitor_bt_start)
                    mbC1?.setAct(cMap["c1"]!!.act)
                    mbC1?.setAdd(cMap["c1"]!!.add)
                    mbC1?.clickDebounce { btClick(mbC1.getAct(),mbC1.getAdd()) }
                }
                // If c4 is also present, it overwrites mbC10 further down, so c4's act is the one
                // sent on click.
                this["c2"]?.run{
                    mbC10?.setVisible(true)
                    mbC10?.setBtName(cMap["c2"]!!.item)
                    mbC10?.setBtImg(R.drawable.ic_device_monitor_bt_stop)
                    mbC10?.setAct(cMap["c2"]!!.act)
                    mbC10?.setAdd(cMap["c2"]!!.add)
                    mbC10?.clickDebounce { btClick(mbC10.getAct(),mbC10.getAdd()) }
                }
                this["c4"]?.run{
                    mbC10?.setVisible(true)
                    sMap.run {
                        this["s102"]?.run{
                            mbC10?.getBtStatus()?.setTag(this@run.add)
                        }
                    }
                    mbC10?.setBtName(cMap["c4"]!!.item)
                    mbC10?.setBtStatus(true)
                    mbC10?.setBtImg(R.drawable.ic_device_monitor_bt_auto)
                    mbC10?.setAct(cMap["c4"]!!.act)
                    mbC10?.setAdd(cMap["c4"]!!.add)
                    mbC10?.clickDebounce { btClick(mbC10.getAct(),mbC10.getAdd()) }
                }
                this["c5"]?.run{
                    mbC4?.setVisible(true)
                    sMap.run {
                        this["s103"]?.run{
                            mbC4?.getBtStatus()?.setTag(this@run.add)
                        }
                    }
                    mbC4?.setBtName(cMap["c5"]!!.item)
                    mbC4?.setBtStatus(true)
                    mbC4?.setBtImg(R.drawable.ic_device_monitor_bt_manual)
                    mbC4?.setAct(cMap["c5"]!!.act)
                    mbC4?.setAdd(cMap["c5"]!!.add)
                    mbC4?.clickDebounce { btClick(mbC4.getAct(),mbC4.getAdd()) }
                }
                this["c32"]?.run{
                    mbC25?.setVisible(true)
                    sMap.run {
                        this["s123"]?.run{
                            mbC25?.getBtStatus()?.setTag(this@run.add)
                        }
                    }
                    mbC25?.setBtStatus(true)
                    mbC25?.setBtName(cMap["c32"]!!.item)
                    mbC25?.setBtImg(R.drawable.ic_device_monitor_bt_acc_load)
                    mbC25?.setAct(cMap["c32"]!!.act)
                    mbC25?.setAdd(cMap["c32"]!!.add)
                    mbC25?.clickDebounce { btClick(mbC25.getAct(),mbC25.getAdd()) }
                }
                this["c33"]?.run{
                    mbC26?.setVisible(true)
                    sMap.run {
                        this["s124"]?.run{
                            mbC26?.getBtStatus()?.setTag(this@run.add)
                        }
                    }
                    mbC26?.setBtStatus(true)
                    mbC26?.setBtName(cMap["c33"]!!.item)
                    mbC26?.setBtImg(R.drawable.ic_device_monitor_bt_acc_unload)
                    mbC26?.setAct(cMap["c33"]!!.act)
                    mbC26?.setAdd(cMap["c33"]!!.add)
                    mbC26?.clickDebounce { btClick(mbC26.getAct(),mbC26.getAdd()) }
                }
                // With template 6 the last row holds lock and unlock; these skip btClick and ask
                // for the code through lockToast.
                if (template == 6) {
                    this["c10"]?.run{
                        itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_six)?.run {
                            setPadding(0, 20.dp, 0, 0)
                        }
                        mbC23?.setVisible(true)
                        sMap.run {
                            this["s109"]?.run{
                                // The reading whose add equals this s109 tag is the one that later
                                // sets isLock.
                                mbC23?.getBtStatus()?.setTag(this@run.add)
                            }
                        }
                        mbC23?.setBtName(cMap["c10"]!!.item)
                        mbC23?.setBtStatus(true)
                        mbC23?.setBtImg(R.drawable.ic_device_monitor_bt_lock)
                        mbC23?.setAct(cMap["c10"]!!.act)
                        mbC23?.setAdd(cMap["c10"]!!.add)
                        // Without permission one toast is shown; with permission, a locked device
                        // gets a different toast and an unlocked one goes to lockToast. Example:
                        // isPermission true and isLock false calls lockToast with c10's act and
                        // add.
                        mbC23?.clickDebounce {
                            if (isPermission) {
                                if (isLock) {
                                    showToast(getStringExt(R.string.device_monitor_one_control_two))
                                } else {
                                    mbC23.run {
                                        lockToast(this.getAct(), this.getAdd(),itemHolder.context)
                                    }
                                }
                            } else showToast(getStringExt(R.string.device_monitor_one_control_one))
                        }
                    }
                    this["c11"]?.run{
                        mbC5?.setVisible(true)
                        mbC5?.setBtName(cMap["c11"]!!.item)
                        mbC5?.setBtImg(R.drawable.ic_device_monitor_bt_unlock)
                        mbC5?.setAct(cMap["c11"]!!.act)
                        mbC5?.setAdd(cMap["c11"]!!.add)
                        // Unlock does not check isLock, so it is offered whether the device is
                        // locked or not.
                        mbC5?.clickDebounce {
                            if (isPermission) {
                                mbC5.run {
                                    lockToast(this.getAct(), this.getAdd(),itemHolder.context)
                                }
                            } else showToast(getStringExt(R.string.device_monitor_one_control_one))
                        }
                    }
                } else {
                    // For other templates mbC23 is a plain button that goes through btClick, and
                    // mbC5 shows c34.
                    this["c21"]?.run{
                        mbC23?.setVisible(true)
                        itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_six)?.run {
                            setPadding(0, 20.dp, 0, 0)
                        }
                        mbC23?.setBtName(cMap["c21"]!!.item)
                        mbC23?.setBtImg(R.drawable.ic_device_monitor_bt_alarm_reset)
                        mbC23?.setAct(cMap["c21"]!!.act)
                        mbC23?.setAdd(cMap["c21"]!!.add)
                        mbC23?.clickDebounce { btClick(mbC23.getAct(),mbC23.getAdd()) }
                    }
                    this["c34"]?.run{
                        mbC5?.setVisible(true)
                        mbC5?.setBtImg(R.drawable.ic_device_monitor_bt_muffling)
                        mbC5?.setBtName(cMap["c34"]!!.item)
                        mbC5?.setAct(cMap["c34"]!!.act)
                        mbC5?.setAdd(cMap["c34"]!!.add)
                        mbC5?.clickDebounce { btClick(mbC5.getAct(),mbC5.getAdd()) }
                    }
                }
            }
        }
        // Each status entry colors the button whose status tag holds its address.
        dataList.run {
            if (isNotEmpty()) {
                // The else-if chain stops at the first button whose tag equals add, checked in the
                // order mbC4, mbC23, mbC10, mbC25, mbC26.
                forEach { dataBean ->
                    dataBean.run{
                        if (this.add == mbC4?.getBtStatus()?.getTag() ) {
                            mbC4?.setBtStatus(this.color)
                        } else if (this.add == mbC23?.getBtStatus()?.getTag()) {
                            // Any value other than "0" counts as locked: "1" sets isLock true and
                            // "0" sets it false, and btClick checks this on later clicks.
                            isLock=!this.value.isStrEqual("0")
                            // Only this branch skips a null color; the other branches pass color
                            // through unchanged.
                            this.color?.run {
                                mbC23?.setBtStatus(this)
                            }
                        } else if (this.add == mbC10?.getBtStatus()?.getTag()) {
                            mbC10?.setBtStatus(this.color)
                        } else if (this.add == mbC25?.getBtStatus()?.getTag()) {
                            mbC25?.setBtStatus(this.color)
                        } else if (this.add == mbC26?.getBtStatus()?.getTag()) {
                            mbC26?.setBtStatus(this.color)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be assigned through getBtClick before any button is clicked; reading it while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onBtClick: BtActionListener

    // type 1 sends the command directly, type 2 sends it with the entered code as value.
    interface BtActionListener {
        /**
         * value has a default, so type 1 calls can leave it out.
         */
        fun onAction(add: String, act: String,type: Int ,value:String="")
    }

    /**
     * Stores the listener that btClick and lockToast call.
     */
    fun getBtClick(click: BtActionListener) {
        this.onBtClick = click
    }



}
