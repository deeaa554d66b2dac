/*
 * Binds one device-monitor list row of control buttons from three inputs that must be filled
 * before the adapter binds it. cMap picks which buttons show and what command each sends, sMap
 * tags status indicators with an address, and dataList carries live status records. Each click is
 * debounced and goes through btClick, or through lockToast for the lock and unlock buttons, and
 * ends in the OnBtClickListener that getBtClick sets. Status records whose address matches a tag
 * recolour that button, and the lock record sets isLock, which then decides which later clicks are
 * refused.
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
 * Several control codes share one button view, so when cMap holds two codes for the same button,
 * the block that runs later in onItemBind sets the name, icon, act and address the button keeps;
 * for example c8, c22 and c7 all go to btOpen, and c7 runs last.
 */
class DeviceMonitorItemSenvenBt : DslAdapterItem() {

    /**
     * Set only through getBtClick; a click that reaches a send path before then throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var onBtClick: OnBtClickListener

    /**
     * Control entries keyed by codes such as "c8"; each entry's item, act and add become the
     * button's label, command and address, and an empty map skips the whole button setup.
     */
    var cMap: MutableMap<String, DeviceMonitorStatusInfoBean.UtilBean> = mutableMapOf()

    /**
     * Status entries keyed by codes such as "s105"; only their add is used, stored as the tag of a
     * button's status view so that dataList records can be matched to that button.
     */
    var sMap: MutableMap<String, DeviceMonitorStatusInfoBean.UtilBean> = mutableMapOf()

    /**
     * A name containing "easYgen" (case-sensitive contains) switches the open, stop, auto and
     * manual buttons to the eas icon set and, for c8 and c9, skips setBtStatus(true).
     */
    var moduleName = ""

    /**
     * Live status records; each record's add is compared against the status tags, its color is
     * shown on the matched button, and the lock record's value sets isLock.
     */
    var dataList: ArrayList<DeviceMonitorStatusDataBean.DataBean> = arrayListOf()

    /**
     * Read once when the item is built, so it reflects the stored devicePerms list at that moment;
     * the c10 and c11 blocks re-read the store at every bind to decide visibility, while their
     * click handlers test this cached value.
     */
    private val isPermission = gson.fromJson(
        KeyValueStore.get().decodeString("devicePerms"),
        ArrayList<String>().javaClass
    ).contains("lock:auth")

    /**
     * Starts false and changes only when a dataList record matches the lock button's tag, so until
     * such a record arrives no click is refused as locked.
     */
    private var isLock = false

    init {
        // Every instance uses this one layout, so the ids fetched with !! in onItemBind must exist
        // in it, while those fetched with ?. may be absent.
        itemLayoutId = R.layout.item_device_monitor_one_bt
    }

    /**
     * Sends a command with type 1. While isLock is true, every act other than unlock and stop is
     * refused with a toast; for example a locked unit with act "start" shows the toast, while act
     * "stop" still reaches the listener.
     */
    private fun btClick(act: String, add: String) {
        if (isLock && !act.isStrEqual("unlock") && !act.isStrEqual("stop")) {
            showToast(getStringExt(R.string.device_monitor_one_control_four))
        } else {
            onBtClick.onBtClick(add, act, 1)
        }
    }

    /**
     * Decides how a lock or unlock command is confirmed, based on the stored lockcode. With a
     * blank code it shows a warning popup and sends nothing; with a non-blank code it asks for
     * input and hands the typed text on as the command value with type 2. The typed text is not
     * compared with the stored code here; that is left to the listener.
     */
    private fun lockToast(act: String, add: String, context: Context) {
        val code = KeyValueStore.get().decodeString("lockcode", "")!!
        if (code.isBlank()) {
            // The permission is read again from the store rather than from isPermission, so a
            // change made after the item was built is seen here.
            if (gson.fromJson(
                    KeyValueStore.get().decodeString("devicePerms"),
                    ArrayList<String>().javaClass
                ).contains("lock:auth")
            ) {
                XPopup.Builder(context).isDestroyOnDismiss(true)
                    .asCustom(
                        PopupDeviceMonitorWarningView(
                            context,
                            getStringExt(R.string.device_monitor_one_control_five)
                        ) {
                            // Only users with lock:auth get a confirm action, which opens
                            // DeviceSubControlActivity; the other branch passes an empty callback.
                            toStartActivity(DeviceSubControlActivity::class.java)
                        }
                    ).show()
            } else {
                XPopup.Builder(context).isDestroyOnDismiss(true)
                    .asCustom(
                        PopupDeviceMonitorWarningView(
                            context,
                            getStringExt(R.string.device_monitor_one_control_six)
                        ) {
                        }
                    ).show()
            }
        } else {
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asInputConfirm(
                    getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen),
                    "",
                    getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.home_device_add_fourteen)
                ) {
                    // it is the text entered in the dialog, passed on unchanged, so an empty entry
                    // sends an empty value.
                    onBtClick.onBtClick(add, act, 2, it)
                }.show()
        }
    }

    /**
     * Calling this again replaces the listener for every button, because the click handlers read
     * onBtClick at click time rather than capturing it at bind time.
     */
    fun getBtClick(click: OnBtClickListener) {
        onBtClick = click
    }

    /**
     * Runs on every bind and only ever passes true to setVisible, and it never clears a status
     * tag, so a recycled view keeps whatever an earlier bind set unless a block below overwrites
     * it.
     */
    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)

        // Both rows get a 20dp top padding on each bind; the c23 block below changes only their
        // top margin, so this padding stays.
        itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_five)
            ?.apply {
                setPadding(0, 20.dp, 0, 0)
            }
        itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_six)?.apply {
            setPadding(0, 20.dp, 0, 0)
        }

        // Views are looked up by id and may be null, so each block below uses ?.apply and does
        // nothing when the layout lacks that button.
        val btOpen = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c8)
        val btClose = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c9)
        val btRegSpeed = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c49)
        val btAuto = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c4)
        val btAutoC27 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c27)
        val btStart = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c1)
        val btLock = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c10)
        val btStartC23 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c23)
        val btGFuel = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c5)
        val btStop = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c2)
        val btUnlock = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c11)
        val btAccLoad = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c25)
        val btAccUnload = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c26)
        val btUpSpeed = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c30)
        val btDownSpeed = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c31)

        val btReset = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c21)
        val btUpVol1 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c17)
        val btUpVol2 = itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c18)
        val btDownVol1 =
            itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c19)
        val btDownVol2 =
            itemHolder.v<MyMonitorButton>(R.id.mb_monitor_one_bt_c20)

        // When cMap is empty no button is set up, but the dataList pass below still runs against
        // whatever tags the views already carry.
        if (cMap.isNotEmpty()) {
            cMap["c8"]?.let {
                btOpen?.apply {
                    setVisible(true)
                    // Tagging the status view with the s105 address is what later lets a dataList
                    // record with that address recolour this button; without an s105 entry the tag
                    // is left as it was.
                    sMap["s105"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtName(it.item)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        setBtStatus(true)
                        setBtImg(R.drawable.ic_device_monitor_bt_load)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    // Reads act and address from the button at click time, so if a later block in
                    // this bind reuses the button, the click sends that block's values.
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // Runs after c8 on the same btOpen, so when both exist the c22 label, address and s121
            // tag replace the c8 ones.
            cMap["c22"]?.let {
                btOpen?.apply {
                    setVisible(true)
                    sMap["s121"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtStatus(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_load)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }


            // The speed buttons only send commands and get no tag here, so dataList never
            // recolours btUpSpeed, and btDownSpeed only once c16 tags it.
            cMap["c30"]?.let {
                btUpSpeed?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_speed_up)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }
            cMap["c31"]?.let {
                btDownSpeed?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_speed_down)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // Same handling as c8, but on btClose and tagged from s107.
            cMap["c9"]?.let {
                btClose?.apply {
                    setVisible(true)
                    sMap["s107"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtName(it.item)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        setBtStatus(true)
                        setBtImg(R.drawable.ic_device_monitor_bt_load)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // Unlike most buttons, setBtStatus(true) is called here only when an s122 entry
            // exists.
            cMap["c27"]?.let {
                btAutoC27?.apply {
                    setVisible(true)
                    sMap["s122"]?.let { status ->
                        getBtStatus().tag = status.add
                        setBtStatus(true)
                    }
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_rs)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // Reuses btAutoC27 with a different icon and leaves its tag alone, so if c27 also
            // tagged it, s122 status colours keep reaching it.
            cMap["c50"]?.let {
                btAutoC27?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_self)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // No status tag is set, so dataList cannot recolour btStart.
            cMap["c1"]?.let {
                btStart?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_start)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // As with c27, setBtStatus(true) here depends on an s101 entry being present.
            cMap["c2"]?.let {
                btStop?.apply {
                    setVisible(true)
                    sMap["s101"]?.let { status ->
                        getBtStatus().tag = status.add
                        setBtStatus(true)
                    }
                    setBtName(it.item)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_stop)
                    } else {
                        setBtImg(R.drawable.ic_device_monitor_bt_stop)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c49"]?.let {
                btRegSpeed?.apply {
                    setVisible(true)
                    sMap["s134"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtName(it.item)
                    setBtStatus(true)
                    setBtImg(R.drawable.ic_device_monitor_bt_regspeed)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c4"]?.let {
                btAuto?.apply {
                    setVisible(true)
                    sMap["s102"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtName(it.item)
                    setBtStatus(true)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_auto)
                    } else {
                        setBtImg(R.drawable.ic_device_monitor_bt_auto)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // btGFuel is reused by c24 and c34 further down; the last of the three present sets
            // its label and command, while its status tag stays the s103 one.
            cMap["c5"]?.let {
                btGFuel?.apply {
                    setVisible(true)
                    sMap["s103"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtName(it.item)
                    setBtStatus(true)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_manual)
                    } else {
                        setBtImg(R.drawable.ic_device_monitor_bt_manual)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // c6 also targets btClose and runs after c9, so with both present c6's values win; it
            // leaves the s107 tag in place.
            cMap["c6"]?.let {
                btClose?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        setBtImg(R.drawable.ic_device_monitor_bt_open)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // c7 is the last block to touch btOpen, so its label and command override c8 and c22
            // when present.
            cMap["c7"]?.let {
                btOpen?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    if (moduleName.contains("easYgen")) {
                        setBtImg(R.drawable.ic_device_monitor_bt_eas_open)
                    } else {
                        setBtImg(R.drawable.ic_device_monitor_bt_close)
                    }
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // The lock button is shown only if the stored devicePerms list contains lock:auth at
            // bind time.
            cMap["c10"]?.let {
                if (gson.fromJson(
                        KeyValueStore.get().decodeString("devicePerms"),
                        ArrayList<String>().javaClass
                    ).contains("lock:auth")
                ) {
                    btLock?.apply {
                        setVisible(true)
                        sMap["s109"]?.let { status ->
                            getBtStatus().tag = status.add
                        }
                        setBtName(it.item)
                        setBtStatus(true)
                        setBtImg(R.drawable.ic_device_monitor_bt_lock)
                        setAct(it.act)
                        setAdd(it.add)
                        clickDebounce {
                            // With permission, an already locked unit gets a toast instead of a
                            // second lock request; otherwise the request goes through lockToast
                            // for confirmation. The lock button never goes through btClick.
                            if (isPermission) {
                                if (isLock) {
                                    showToast(getStringExt(R.string.device_monitor_one_control_two))
                                } else {
                                    lockToast(getAct(), getAdd(), itemHolder.context)
                                }
                            } else {
                                showToast(getStringExt(R.string.device_monitor_one_control_one))
                            }
                        }
                    }
                }
            }

            // Mirror of c10 without a status tag: unlocking is only offered while isLock is true,
            // and otherwise a toast is shown and nothing is sent.
            cMap["c11"]?.let {
                if (gson.fromJson(
                        KeyValueStore.get().decodeString("devicePerms"),
                        ArrayList<String>().javaClass
                    ).contains("lock:auth")
                ) {
                    btUnlock?.apply {
                        setVisible(true)
                        setBtName(it.item)
                        setBtImg(R.drawable.ic_device_monitor_bt_unlock)
                        setAct(it.act)
                        setAdd(it.add)
                        clickDebounce {
                            if (isPermission) {
                                if (!isLock) {
                                    showToast(getStringExt(R.string.device_monitor_one_control_three))
                                } else {
                                    lockToast(getAct(), getAdd(), itemHolder.context)
                                }
                            } else {
                                showToast(getStringExt(R.string.device_monitor_one_control_one))
                            }
                        }
                    }
                }
            }

            // c23 removes the top margin of both rows; the !! means a layout bound with a c23
            // entry must contain both rows or bind throws NullPointerException, and the cast needs
            // their parent to be a LinearLayout.
            cMap["c23"]?.let {

                itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_five)!!
                    .apply {
                        val params = layoutParams as LinearLayout.LayoutParams
                        params.topMargin = 0
                        layoutParams = params
                    }
                itemHolder.v<LinearLayout>(R.id.ll_device_monitor_one_bt_six)!!
                    .apply {
                        val params = layoutParams as LinearLayout.LayoutParams
                        params.topMargin = 0
                        layoutParams = params
                    }


                btStartC23?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_start)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // c24 and c34 reuse btGFuel; with c5, c24 and c34 all present, c34 runs last and its
            // label and command are kept.
            cMap["c24"]?.let {
                btGFuel?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_start)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c25"]?.let {
                btAccLoad?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_acc_load)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c26"]?.let {
                btAccUnload?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_acc_unload)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c34"]?.let {
                btGFuel?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_muffling)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // c16 reuses btDownSpeed after c31 and adds the s110 tag, which is the only way
            // btDownSpeed gets matched in the dataList pass.
            cMap["c16"]?.let {
                btDownSpeed?.apply {
                    setVisible(true)
                    sMap["s110"]?.let { status ->
                        getBtStatus().tag = status.add
                    }
                    setBtStatus(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_load)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c21"]?.let {
                btReset?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_alarm_reset)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            // The four volume buttons are each shared by two codes, c12/c17, c14/c19, c13/c18 and
            // c15/c20; the second code of each pair runs later and wins when both are present, and
            // none of them gets a status tag.
            cMap["c12"]?.let {
                btUpVol1?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_speed_up_one)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c14"]?.let {
                btUpVol2?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_speed_up_two)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c13"]?.let {
                btDownVol1?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_speed_down_one)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c15"]?.let {
                btDownVol2?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_speed_down_two)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c17"]?.let {
                btUpVol1?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_lamp_open)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c19"]?.let {
                btUpVol2?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_lamp_all_open)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c18"]?.let {
                btDownVol1?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_lamp_close)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }

            cMap["c20"]?.let {
                btDownVol2?.apply {
                    setVisible(true)
                    setBtName(it.item)
                    setBtImg(R.drawable.ic_device_monitor_bt_lamp_all_close)
                    setAct(it.act)
                    setAdd(it.add)
                    clickDebounce {
                        btClick(getAct(), getAdd())
                    }
                }
            }
        }

        // Buttons are checked in the order listed and only the first equal tag is used, so when
        // two buttons carry the same address the later one is not recoloured. Example: if
        // sMap["s103"].add is "40010", btGFuel's tag is "40010", and a record with add "40010"
        // sends its color to btGFuel.
        if (dataList.isNotEmpty()) {
            // Each status point goes to the button whose indicator tag holds its address
            dataList.forEach {
                // The when compares it.add with each tag by equality, so a button whose tag was
                // never set, which Android leaves null, never matches a non-null address.
                when (it.add) {

                    btGFuel?.getBtStatus()?.tag -> {
                        btGFuel.setBtStatus(it.color)
                    }

                    btStop?.getBtStatus()?.tag -> { //停机
                        btStop.setBtStatus(it.color)
                    }

                    btAuto?.getBtStatus()?.tag -> { //自动
                        btAuto.setBtStatus(it.color)
                    }

                    btRegSpeed?.getBtStatus()?.tag -> {
                        btRegSpeed.setBtStatus(it.color)
                    }

                    btDownSpeed?.getBtStatus()?.tag -> { //下调速
                        btDownSpeed.setBtStatus(it.color)
                    }

                    btAutoC27?.getBtStatus()?.tag -> {
                        btAutoC27.setBtStatus(it.color)
                    }

                    btLock?.getBtStatus()?.tag -> { //锁车
                        // Any value other than "0" counts as locked; for example value "1" sets
                        // isLock, after which btClick refuses "start" but still sends "stop" and
                        // "unlock". It affects clicks made after this bind, not the icons already
                        // drawn.
                        isLock = !it.value.isStrEqual("0")
                        // Only this branch skips a null color; the other branches pass it.color
                        // straight to setBtStatus.
                        it.color?.let { c -> btLock.setBtStatus(c) }
                    }

                    btOpen?.getBtStatus()?.tag -> {
                        btOpen.setBtStatus(it.color)
                    }

                    btClose?.getBtStatus()?.tag -> {
                        btClose.setBtStatus(it.color)
                    }
                }
            }
        }
    }

    /**
     * type is 1 for a plain command from btClick and 2 for a lock or unlock confirmed through the
     * input dialog, where value carries the entered text.
     */
    interface OnBtClickListener {
        fun onBtClick(add: String, act: String, type: Int, value: String = "")
    }
}
