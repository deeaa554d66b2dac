/*
 * Shows a device's live monitoring page as one vertical list whose items are chosen by
 * deviceInfo.template, then fills those items first from point metadata and afterwards from live
 * status frames. initView parses the JSON argument and loadView builds itemList. lazyLoadData
 * fetches the metadata, and on an ok answer handleView gives each item its share of
 * monitorInfoData, removes pv sections whose anchor key is absent, starts listening for
 * monitorData events and replays any cached socket text. Each frame goes through handleData into
 * statusData and on to the handle*Data methods, which find items by itemTag and match frame
 * entries by their add field. Control items report taps back here, and showWarningPopup sends them
 * through the view model, with or without a confirmation popup.
 */
package com.example.smartgencloud.ui.monitor.fragment

import android.os.Bundle
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.findItemByTag
import com.angcyo.dsladapter.removeIt
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.channel.receiveEventLive
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseFragment
import com.example.smartgencloud.app.util.isNumber
import com.example.smartgencloud.data.response.DeviceInfoBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusDataBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.example.smartgencloud.data.response.HaveUtilBean
import com.example.smartgencloud.databinding.LayoutBrvGrayBinding
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemFiveBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemFourBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemFourSt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemOneBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemOneDb
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemOnePv
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemOneSt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemSenvenBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemSixBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemThreeBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemThreeSt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemTwoBt
import com.example.smartgencloud.ui.monitor.item.DeviceMonitorItemTwoSt
import com.example.smartgencloud.ui.monitor.viewmodel.DeviceDataViewModel
import com.example.smartgencloud.ui.widget.PopupDeviceMonitorWarningView
import com.example.smartgencloud.ui.widget.item.TextViewItem
import com.helper.ext.clickDebounce
import com.helper.ext.dp
import com.helper.ext.gson
import com.helper.ext.getColorExt
import com.helper.ext.getDrawableExt
import com.helper.ext.getStringExt
import com.helper.ext.isIntEqual
import com.helper.ext.isStrEqual
import com.helper.ext.logMessage
import com.helper.ext.showToast
import com.helper.ext.setVisible
import com.lxj.xpopup.XPopup
import storage.KeyValueStore

/**
 * Tags are the only link between building and filling the list. loadView sets itemTag on each
 * item, and every handle method looks items up by that exact text, so renaming a tag in one place
 * leaves the matching item unfilled.
 */
class DeviceMonitorOneFragment : BaseFragment<DeviceDataViewModel, LayoutBrvGrayBinding>() {
    companion object {
        /**
         * deviceInfo is passed as the JSON text of a DeviceInfoBean under the key deviceInfo, and
         * initView parses it back with gson, so the caller must serialize it in a matching shape.
         */
        fun newInstance(deviceInfo: String) = DeviceMonitorOneFragment().apply {
            arguments = Bundle().apply {
                putString("deviceInfo", deviceInfo)
            }
        }
    }
    /**
     * Set only in initView. loadView and handleOneView read template and modulename from it, so if
     * no argument was given, the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceInfo: DeviceInfoBean
    /**
     * Point metadata keyed by point name, assigned only from a getMonitorStatus answer whose state
     * is ok. The key prefix decides who uses an entry: s keys go to state items, c and s keys go
     * to control items, and specific g keys go to the meter and the pv sections. It must be set
     * before handleView runs.
     */
    lateinit var monitorInfoData :  Map<String, DeviceMonitorStatusInfoBean.UtilBean>
    /**
     * The latest live frame, replaced on each non-empty handleData call. handleOneViewData and the
     * other *Data methods read monitorflag and monitor from it, so they only work after handleData
     * has assigned it.
     */
    lateinit var statusData: DeviceMonitorStatusDataBean
    /**
     * Adapter bound to the RecyclerView in initView; every lookup by tag in the handle methods
     * goes through its adapterItems.
     */
    private val monitorListItem = DslAdapter()
    /**
     * Holds every item built by loadView, in display order. It is given to the adapter once and is
     * also searched by tag when handleOnePvView removes the catPvOne and onePvOne sections.
     */
    private val itemList = arrayListOf<DslAdapterItem>()

    /**
     * Order matters here: the argument is parsed, the list is styled and bound to the adapter, and
     * only then does loadView build the items.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // gson maps the JSON string from newInstance back to DeviceInfoBean. This must finish
            // before loadView, which switches on template.
            deviceInfo = gson.fromJson(it.getString("deviceInfo"), DeviceInfoBean::class.java)
        }
        mBind.llBrvLayout.setBackgroundColor(getColorExt(R.color.white))
        // Pull-to-refresh and load-more are both off, so the list changes only through code in
        // this class.
        mBind.brvSmartRefresh
            .setEnableRefresh(false)
            .setEnableLoadMore(false)
        mBind.brvRecyItem.run {
            // Adds 20 dp of padding below the last item.
            this.setPadding(0, 0, 0, 20.dp)
            linear()
            // Up to 20 off-screen item views are kept in RecyclerView's cache, so scrolling back
            // to them can reuse them without binding again.
            setItemViewCacheSize(20)
            this.adapter = monitorListItem
        }
        // Items are created here without data; values arrive only after lazyLoadData has fetched
        // the metadata.
        loadView()
    }

    /**
     * Requests the point metadata with the stored device token, user token and language, the same
     * three values that every request in this class carries.
     */
    override fun onLoadRetry() {
        val params = mutableMapOf<String, String>()
        // If decodeString returns null, toString turns it into the text null instead of leaving
        // the key out.
        params["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
        params["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
        params["language"] = KeyValueStore.get().decodeString("language").toString()
        // The fragment is the lifecycle owner of this observer. If getMonitorStatus returns null,
        // the safe call skips the observation and nothing further happens.
        mViewModel.getMonitorStatus(params)?.observe(this) {
            // Only state ok stores the metadata and builds the view. Any other state shows the
            // Fail toast and leaves monitorInfoData unset, so handleView never runs.
            if(it.state.isStrEqual("ok")){
                monitorInfoData = it.data
                handleView()
            }else{
                showToast(getStringExt(R.string.Fail))
            }
        }
    }

    /**
     * Builds every list item in display order from deviceInfo.template: the meter first, then at
     * most one state item, exactly one control item, then pv titles and sections. Example,
     * template 8: meter, TwoSt, FourBt, 1# with fourPvOne and 2# with fourPvTwo, and then the else
     * branch adds onePvTwo, onePvPump and onePvThree with their titles. Template 4 gets the meter,
     * OneSt, TwoBt, an untagged title and threePvOne.
     */
    private fun loadView() {
        // The meter is always the first item; handleOneView and handleOneViewData look it up by
        // the tag meter.
        itemList.add(DeviceMonitorItemOneDb().apply {
            itemTag = "meter"
        })
        // 状态信息
        when(deviceInfo.template){
            // Template 9 gets no state item. Templates 4 and 6, and any value not listed, fall
            // into else and get DeviceMonitorItemOneSt, just like 0, 1, 2 and 7.
            0, 1, 2, 7->{
                itemList.add(DeviceMonitorItemOneSt().apply {
                    itemTag = "oneStState"
                    moduleName = deviceInfo.modulename
                })
            }
            3,5,8->{
                itemList.add(DeviceMonitorItemTwoSt().apply {
                    itemTag = "twoStState"
                })
            }
            10->{
                itemList.add(DeviceMonitorItemThreeSt().apply {
                    itemTag = "threeStState"
                })
            }
            11->{
                itemList.add(DeviceMonitorItemFourSt().apply {
                    itemTag = "FourStState"
                })
            }
            9->{
                // 无状态信息
            }else->{
            itemList.add(DeviceMonitorItemOneSt().apply {
                itemTag = "oneStState"
                moduleName = deviceInfo.modulename
            })
        }
        }
        // 控制按钮
        when(deviceInfo.template){
            // Every template ends up with exactly one control item; 9 and any unlisted value fall
            // back to DeviceMonitorItemOneBt.
            1->{
                itemList.add(DeviceMonitorItemOneBt().apply {
                    itemTag = "oneBtControl"
                    moduleName = deviceInfo.modulename
                })
            }
            4,6->{
                itemList.add(DeviceMonitorItemTwoBt().apply {
                    itemTag = "twoBtControl"
                    // DeviceMonitorItemTwoBt is the only control item that receives the template,
                    // which here is always 4 or 6.
                    template = deviceInfo.template
                })
            }
            7->{
                itemList.add(DeviceMonitorItemThreeBt().apply {
                    itemTag = "threeBtControl"
                })
            }
            8->{
                itemList.add(DeviceMonitorItemFourBt().apply {
                    itemTag = "fourBtControl"
                })
            }
            10->{
                itemList.add(DeviceMonitorItemFiveBt().apply {
                    itemTag = "fiveBtControl"
                })
            }
            5->{
                itemList.add(DeviceMonitorItemSixBt().apply {
                    itemTag = "sixBtControl"
                })
            }
            0,2,3,11->{
                // Templates 0, 2, 3 and 11 all share this control item, and it receives the module
                // name like OneSt and OneBt do.
                itemList.add(DeviceMonitorItemSenvenBt().apply {
                    itemTag = "senvenBtControl"
                    moduleName = deviceInfo.modulename
                })
            }
            else->{
            itemList.add(DeviceMonitorItemOneBt().apply {
                itemTag = "oneBtControl"
                moduleName = deviceInfo.modulename
            })
        }
        }
        // Templates other than 4 and 8 get the catPvOne and onePvOne sections. Template 8 gets two
        // numbered sections instead, and template 4 gets neither here.
        if(deviceInfo.template != 4 && deviceInfo.template != 8){
            itemList.add(TextViewItem().apply {
                setTitle = getStringExt(R.string.device_monitor_realtime_fourteen)
                itemTag = "catPvOneTitle"
            })
            itemList.add(DeviceMonitorItemOnePv().apply {
                itemTag = "catPvOne"
            })
            itemList.add(TextViewItem().apply {
                setTitle = getStringExt(R.string.home_device_edit_engine_one)
                itemTag = "motorPvOneTitle"
            })
            itemList.add(DeviceMonitorItemOnePv().apply {
                itemTag = "onePvOne"
            })
        }else if(deviceInfo.template==8){
            // The 1# and 2# titles have no itemTag, so findItemByTag can never reach them, and
            // nothing later removes or changes them.
            itemList.add(TextViewItem().apply {
                setTitle = "1#"
            })
            itemList.add(DeviceMonitorItemOnePv().apply {
                itemTag = "fourPvOne"
            })
            itemList.add(TextViewItem().apply {
                setTitle = "2#"
            })
            itemList.add(DeviceMonitorItemOnePv().apply {
                itemTag = "fourPvTwo"
            })
        }
        // Adds the remaining pv sections. Several templates reuse the same tags: fourPvOne and
        // fourPvTwo for 8 and 10, and onePvTwo for 0, 1, 2, 7 and the else branch. The handle
        // methods therefore fill a tag the same way, whichever template created it.
        when(deviceInfo.template){
            0,1->{
                itemList.add(TextViewItem().apply {
                    // The title joins two resource strings with a slash between them.
                    setTitle = (getStringExt(R.string.device_info_set_three_span) +"/"+ getStringExt(R.string.device_monitor_realtime_three))
                    itemTag = "onePvTwoTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvTwo"
                })
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.device_monitor_realtime_five)
                    itemTag = "onePvPumpTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvPump"
                })
                itemList.add(TextViewItem().apply {
                    setTitle = (getStringExt(R.string.device_monitor_realtime_two)+"/"+ getStringExt(R.string.device_monitor_realtime_one))
                    itemTag = "onePvThreeTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvThree"
                })
            }
            // Template 2 gets the onePvTwo and onePvThree sections but no pump section, and its
            // titles are single strings.
            2->{
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.device_monitor_realtime_two)
                    itemTag = "onePvTwoTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvTwo"
                })
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.device_monitor_realtime_one)
                    itemTag = "onePvThreeTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvThree"
                })
            }
            3,5->{
                itemList.add(TextViewItem().apply {
                    // Templates 3 and 5 get a single section whose anchor in handleOnePvView is
                    // g221.
                    setTitle = getStringExt(R.string.device_monitor_realtime_six)
                    itemTag = "twoPvOneTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "twoPvOne"
                })
            }
            // This title has no tag, and threePvOne is never removed, so both always stay in the
            // list for template 4.
            4->{
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.home_device_edit_engine_one)
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "threePvOne"
                })
            }
            // Only onePvTwo is added, and its title has no tag. If g210 is missing,
            // handleOnePvView's lookup of onePvTwoTitle finds nothing for this template, so only
            // the section itself is removed.
            7->{
                itemList.add(TextViewItem().apply {
                    setTitle = (getStringExt(R.string.device_info_set_three_span) +"/"+ getStringExt(R.string.device_monitor_realtime_three))
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvTwo"
                })
            }
            // Template 10 reuses fourPvOne and fourPvTwo, which handleOnePvView always fills from
            // the g229 to g242 keys without any anchor check.
            10->{
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.device_monitor_chart_one)
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "fourPvOne"
                })
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.device_monitor_chart_two)
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "fourPvTwo"
                })
            }
            else->{
                // The default layout is the same as for templates 0 and 1; each section is kept or
                // removed later, depending on whether its anchor key is present.
                itemList.add(TextViewItem().apply {
                    setTitle = (getStringExt(R.string.device_info_set_three_span) +"/"+ getStringExt(R.string.device_monitor_realtime_three))
                    itemTag = "onePvTwoTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvTwo"
                })
                itemList.add(TextViewItem().apply {
                    setTitle = getStringExt(R.string.device_monitor_realtime_five)
                    itemTag = "onePvPumpTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvPump"
                })
                itemList.add(TextViewItem().apply {
                    setTitle = (getStringExt(R.string.device_monitor_realtime_two)+"/"+ getStringExt(R.string.device_monitor_realtime_one))
                    itemTag = "onePvThreeTitle"
                })
                itemList.add(DeviceMonitorItemOnePv().apply {
                    itemTag = "onePvThree"
                })
            }
        }
        // Appends every built item to the end of the adapter in one call, keeping the itemList
        // order.
        monitorListItem.render {
            monitorListItem.addLastItem(itemList)
        }
    }

    /**
     * Must run only after monitorInfoData is set. Item setup comes first because the *Data methods
     * rely on the tags, maps and pv.dataList made here; only after that are live frames accepted.
     */
    private fun handleView() {
        handleOneView()
        handleOneStView()
        handleOneControlView()
        handleOnePvView()
        // Every String sent on the monitorData channel is logged under socket and then passed to
        // handleData; receiveEventLive ties delivery to this fragment's lifecycle.
        receiveEventLive<String>("monitorData") {
            it.logMessage("socket")
            handleData(it)
        }
        // The last socket payload stored under deviceSocketMonitor is applied at once, so values
        // appear before the next push. The empty default skips this step.
        val sock = KeyValueStore.get().decodeString("deviceSocketMonitor", "").toString()
        if(sock.length > 0){
            handleData(sock)
        }
    }

    /**
     * Empty input only refreshes every item. A monitorflag other than 1 sets the meter's online
     * look and refreshes the rest. Only flag 1 writes new values. Malformed JSON makes gson throw out of
     * this method.
     */
    private fun handleData(data :String){
        if(data.length > 0) {
            // statusData is replaced before any *Data call, since all of them read it; a
            // monitorflag of 1 is the only case that pushes values into the items.
            statusData = gson.fromJson(data, DeviceMonitorStatusDataBean::class.java)
            if (statusData.monitorflag.isIntEqual(1)) {
                handleOneViewData()
                handleOneStData()
                handleOneBtData()
                handleOnePvOneData()
            }else{
                // Only the meter's online look changes; the other items redraw with the values
                // they already hold.
                handleOneViewData()
                monitorListItem.updateAllItem()
            }
        }else{
            // An empty payload parses nothing and leaves statusData as it was.
            monitorListItem.updateAllItem()
        }
    }

    /**
     * Writes one frame into the meter: the image and text come from monitorflag, then values go to
     * the three widgets whose tags handleOneView set.
     */
    private fun handleOneViewData() {
        monitorListItem.adapterItems.findItemByTag("meter")?.let {
            (it as DeviceMonitorItemOneDb).let { db ->

                when (statusData.monitorflag) {
                    // Only 0 and 1 are handled, so any other flag leaves the image and status text
                    // unchanged. The online image is loaded through Glide, while the offline one
                    // is set directly.
                    0 -> {
                        // 离线
                        db.catLine.setImageDrawable(getDrawableExt(R.drawable.ic_device_monitor_one_offline))
                        db.catStatus.text = getStringExt(R.string.home_device_five)
                    }
                    1 -> {
                        // 在线
                        Glide.with(requireActivity()).load(R.drawable.ic_device_monitor_one_online).into(db.catLine)
                        db.catStatus.text = getStringExt(R.string.device_monitor_status_one)
                    }
                }
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        // A null tag means handleOneView found no matching metadata key, so that
                        // widget takes no value from any frame.
                        if (db.deviceStatus.tag != null) {
                            // Matching is by point address: handleOneView stored item.add as the
                            // tag, and each frame entry carries an add to compare against it.
                            if (db.deviceStatus.tag.toString().isStrEqual(monitor.add)) {
                                db.deviceStatus.text = monitor.value
                            }
                        }
                        if(db.dbOne.tag != null){
                            if (db.dbOne.tag.toString().isStrEqual(monitor.add)) {
                                db.dbOne.run {
                                    // Progress moves only when isNumber accepts the value, but the
                                    // text is always set. For example, a value of 12.5 sets
                                    // progress 12.5 and text 12.5, while a non-numeric value
                                    // changes only the text.
                                    if(monitor.value.isNumber()){
                                        setCurrentProgress(monitor.value.toFloat())
                                    }
                                    setValueText(monitor.value)
                                }
                            }
                        }
                        if(db.dbTwo.tag != null){
                            if (db.dbTwo.tag.toString().isStrEqual(monitor.add)) {
                                db.dbTwo.run {
                                    if(monitor.value.isNumber()){
                                        setCurrentProgress(monitor.value.toFloat())
                                    }
                                    setValueText(monitor.value)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Configures the meter from the metadata: the model name, then tags and scales for
     * deviceStatus (s100), dbOne (g200) and dbTwo. Both g206 and g221 write to dbTwo, so when both
     * keys exist, g221's tag, title, unit and max win because that block runs later.
     */
    private fun handleOneView() {
        monitorListItem.adapterItems.findItemByTag("meter")?.let {
            (it as DeviceMonitorItemOneDb).let { db ->
                db.deviceModel.text = deviceInfo.modulename
                monitorInfoData["s100"]?.let { item ->
                    db.deviceStatus.tag = item.add
                }
                monitorInfoData["g200"]?.let { item ->
                    db.dbOne.run {
                        // A widget becomes visible only when its key exists; without g200, dbOne
                        // keeps its layout visibility and gets no tag.
                        setVisible(true)
                        tag = item.add
                        setTitleText(getStringExt(R.string.device_monitor_status_two))
                        setUnitText(item.unit)
                        setMaxProgress(item.max)
                    }
                }
                monitorInfoData["g206"]?.let { item ->
                    db.dbTwo.run {
                        setVisible(true)
                        tag = item.add
                        setTitleText(getStringExt(R.string.device_monitor_status_four))
                        setUnitText(item.unit)
                        setMaxProgress(item.max)
                    }
                }
                monitorInfoData["g221"]?.let { item ->
                    db.dbTwo.run {
                        setVisible(true)
                        tag = item.add
                        setTitleText(getStringExt(R.string.device_monitor_status_three))
                        setUnitText(item.unit)
                        setMaxProgress(item.max)
                    }
                }
                // Redraws the meter so the new model name, titles, units and visibility are shown.
                db.updateAdapterItem()
                // clickDebounce drops repeated taps. The parameters are read at tap time, so the
                // stored tokens current at that moment are used, and type 0 routes to the restart
                // request.
                db.deviceReStart.clickDebounce{
                    val map = mutableMapOf<String, String>()
                    map["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                    map["language"] = KeyValueStore.get().decodeString("language").toString()
                    map["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                    showWarningPopup(0, map)
                }
            }
        }
    }

    /**
     * Gives each state item the s-prefixed part of the metadata. loadView adds at most one of
     * these four tags, so at most one block does any work, and each block builds its own map.
     */
    private fun handleOneStView() {
        monitorListItem.adapterItems.findItemByTag("oneStState")?.let {
            (it as DeviceMonitorItemOneSt).let { st ->
                val stm =  mutableMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                // Keys without an s prefix are skipped; for example, s100 goes into the map and
                // g200 does not.
                monitorInfoData.forEach { (k, v) ->
                    if (k.startsWith("s")) {
                        stm[k] = v
                    }
                }
                st.stateMap = stm
                st.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("twoStState")?.let {
            (it as DeviceMonitorItemTwoSt).let { st ->
                val stm =  mutableMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                monitorInfoData.forEach { (k, v) ->
                    if (k.startsWith("s")) {
                        stm[k] = v
                    }

                }
                st.stateMap = stm
                st.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("threeStState")?.let {
            (it as DeviceMonitorItemThreeSt).let { st ->
                val stm =  mutableMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                monitorInfoData.forEach { (k, v) ->
                    if (k.startsWith("s")) {
                        stm[k] = v
                    }
                }
                st.stateMap = stm
                st.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("FourStState")?.let {
            (it as DeviceMonitorItemFourSt).let { st ->
                val stm =  mutableMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                monitorInfoData.forEach { (k, v) ->
                    if (k.startsWith("s")) {
                        stm[k] = v
                    }

                }
                st.stateMap = stm
                st.updateAdapterItem()
            }
        }
    }

    /**
     * Passes the frame's monitor list to whichever state item exists. An empty list keeps the
     * item's previous dataList but still triggers a redraw.
     */
    private fun handleOneStData() {
        monitorListItem.adapterItems.findItemByTag("oneStState")?.let {
            (it as DeviceMonitorItemOneSt).let { st ->
                if (statusData.monitor.isNotEmpty()) {
                    st.dataList = statusData.monitor
                }
                st.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("twoStState")?.let {
            (it as DeviceMonitorItemTwoSt).let { st ->
                if (statusData.monitor.isNotEmpty()) {
                    st.dataList = statusData.monitor
                }
                st.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("threeStState")?.let {
            (it as DeviceMonitorItemThreeSt).let { st ->
                if (statusData.monitor.isNotEmpty()) {
                    st.dataList = statusData.monitor
                }
                st.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("FourStState")?.let {
            (it as DeviceMonitorItemFourSt).let { st ->
                if (statusData.monitor.isNotEmpty()) {
                    st.dataList = statusData.monitor
                }
                st.updateAdapterItem()
            }
        }
    }

    /**
     * Each section is filled or passed to removeIt according to an anchor key: g258 for catPvOne, g204
     * or g205 for onePvOne, g210 for onePvTwo, g219 for onePvPump, g213 for onePvThree, g221 for
     * twoPvOne. threePvOne, fourPvOne and fourPvTwo have no anchor and are always filled. Within a
     * section the order of the getItemPv calls is the display order. Keys missing from the
     * metadata are left out, so a section can end up with no rows.
     */
    private fun handleOnePvView() {
        // If the anchor is present, the section gets rows; if it is missing, both its title and
        // the section are removed.
        if( monitorInfoData.containsKey("g258")){
            monitorListItem.adapterItems.findItemByTag("catPvOne")?.let {
                (it as DeviceMonitorItemOnePv).let { pv ->
                    val dataArr: ArrayList<HaveUtilBean> = arrayListOf()

                    getItemPv("g258")?.let{item ->
                        dataArr.add(item)
                    }
                    pv.dataList = dataArr
                    pv.updateAdapterItem()
                }
            }
        }else{
            // These removals start from itemList, while the later ones start from
            // monitorListItem.adapterItems. After loadView both lists hold the same item objects,
            // because addLastItem received itemList's items.
            itemList.findItemByTag("catPvOneTitle")?.removeIt()
            itemList.findItemByTag("catPvOne")?.removeIt()
        }
        if( monitorInfoData.containsKey("g204") || monitorInfoData.containsKey("g205")){
            monitorListItem.adapterItems.findItemByTag("onePvOne")?.let {
                (it as DeviceMonitorItemOnePv).let { pv ->
                    val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                    // Rows come out in call order, not key order: g204, g260, g205, g201, g202,
                    // g203, g226, g227, g228. If only g205 exists, the anchor check still passes
                    // and the rows start with g205.
                    getItemPv("g204")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g260")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g205")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g201")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g202")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g203")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g226")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g227")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g228")?.let{item ->
                        dataArr.add(item)
                    }
                    pv.dataList = dataArr
                    pv.updateAdapterItem()
                }
            }
        }else{
            itemList.findItemByTag("motorPvOneTitle")?.removeIt()
            itemList.findItemByTag("onePvOne")?.removeIt()
        }
        if( monitorInfoData.containsKey("g210")){
            monitorListItem.adapterItems.findItemByTag("onePvTwo")?.let {
                (it as DeviceMonitorItemOnePv).let { pv ->
                    val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                    // g210 is both the anchor and the first row; the others follow in the
                    // interleaved order g207, g211, g208, g212, g209, then g216 and g218.
                    getItemPv("g210")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g207")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g211")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g208")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g212")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g209")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g216")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g218")?.let{item ->
                        dataArr.add(item)
                    }
                    pv.dataList = dataArr
                    pv.updateAdapterItem()
                }
            }
        }else{
            monitorListItem.adapterItems.findItemByTag("onePvTwoTitle")?.removeIt()
            monitorListItem.adapterItems.findItemByTag("onePvTwo")?.removeIt()
        }
        if( monitorInfoData.containsKey("g219")){
            monitorListItem.adapterItems.findItemByTag("onePvPump")?.let {
                (it as DeviceMonitorItemOnePv).let { pv ->
                    val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                    // This section has at most two rows, g219 followed by g220.
                    getItemPv("g219")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g220")?.let{item ->
                        dataArr.add(item)
                    }
                    pv.dataList = dataArr
                    pv.updateAdapterItem()
                }
            }
        }else{
            monitorListItem.adapterItems.findItemByTag("onePvPumpTitle")?.removeIt()
            monitorListItem.adapterItems.findItemByTag("onePvPump")?.removeIt()
        }
        if( monitorInfoData.containsKey("g213")){
            monitorListItem.adapterItems.findItemByTag("onePvThree")?.let {
                (it as DeviceMonitorItemOnePv).let { pv ->
                    val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                    // g213 anchors this section and comes first, followed by g217, g214 and g215
                    // in that order.
                    getItemPv("g213")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g217")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g214")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g215")?.let{item ->
                        dataArr.add(item)
                    }
                    pv.dataList = dataArr
                    pv.updateAdapterItem()
                }
            }
        }else{
            monitorListItem.adapterItems.findItemByTag("onePvThreeTitle")?.removeIt()
            monitorListItem.adapterItems.findItemByTag("onePvThree")?.removeIt()
        }
        // g221 anchors twoPvOne here and also sets up dbTwo in handleOneView, so one key drives
        // both places.
        if( monitorInfoData.containsKey("g221")){
            monitorListItem.adapterItems.findItemByTag("twoPvOne")?.let {
                (it as DeviceMonitorItemOnePv).let { pv ->
                    val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                    getItemPv("g221")?.let{item ->
                        dataArr.add(item)
                    }
                    getItemPv("g222")?.let{item ->
                        dataArr.add(item)
                    }
                    pv.dataList = dataArr
                    pv.updateAdapterItem()
                }
            }
        }else{
            monitorListItem.adapterItems.findItemByTag("twoPvOneTitle")?.removeIt()
            monitorListItem.adapterItems.findItemByTag("twoPvOne")?.removeIt()
        }
        // There is no anchor check here. threePvOne exists only for template 4 and is filled with
        // whichever of its eight keys the metadata holds, possibly none.
        monitorListItem.adapterItems.findItemByTag("threePvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                getItemPv("g204")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g205")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g201")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g202")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g203")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g223")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g224")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g225")?.let{item ->
                    dataArr.add(item)
                }
                pv.dataList = dataArr
                pv.updateAdapterItem()
            }
        }
        // Used by templates 8 and 10. Rows alternate in the written order between the g232 to g235
        // keys and the g229 to g231 keys, ending with g235.
        monitorListItem.adapterItems.findItemByTag("fourPvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                getItemPv("g232")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g229")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g233")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g230")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g234")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g231")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g235")?.let{item ->
                    dataArr.add(item)
                }
                pv.dataList = dataArr
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("fourPvTwo")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr: ArrayList<HaveUtilBean> = arrayListOf()
                getItemPv("g239")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g236")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g240")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g237")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g241")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g238")?.let{item ->
                    dataArr.add(item)
                }
                getItemPv("g242")?.let{item ->
                    dataArr.add(item)
                }
                pv.dataList = dataArr
                pv.updateAdapterItem()
            }
        }
    }

    /**
     * Copies frame values into the row objects each pv section already holds, matching on add, and
     * then assigns the same list to pv.brv.models. Rows change in place, so the list built by
     * handleOnePvView stays the same object. Example: rows with add A and B and a frame of A=5,
     * C=7 leave A at 5, B unchanged, and C ignored.
     */
    private fun handleOnePvOneData() {
        monitorListItem.adapterItems.findItemByTag("catPvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            // Every frame entry is compared with every row, so the work is entries
                            // times rows; if an add appears twice in one frame, the later value is
                            // the one that stays.
                            if (monitor.add.isStrEqual(mdata.add)) {
                                // A value is written only when it differs from the current one;
                                // the rows are handed to models below in either case.
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                // Assigned even when no value changed or the frame was empty, so the section
                // always receives its current rows.
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("onePvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("onePvTwo")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("onePvPump")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("onePvThree")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("twoPvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("threePvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }
        monitorListItem.adapterItems.findItemByTag("fourPvOne")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }

        monitorListItem.adapterItems.findItemByTag("fourPvTwo")?.let {
            (it as DeviceMonitorItemOnePv).let { pv ->
                val dataArr = pv.dataList
                if (statusData.monitor.isNotEmpty()) {
                    for (monitor in statusData.monitor) {
                        for ( mdata in dataArr){
                            if (monitor.add.isStrEqual(mdata.add)) {
                                if(!mdata.value.isStrEqual(monitor.value)){
                                    mdata.value = monitor.value
                                }
                            }
                        }
                    }
                }
                pv.brv.models = dataArr
            }
        }
    }

    /**
     * Same rule as handleOneStData, applied to the control item: the frame's monitor list replaces
     * dataList only when it has entries, and the item is redrawn either way.
     */
    private fun handleOneBtData() {
        monitorListItem.adapterItems.findItemByTag("oneBtControl")?.let {
            (it as DeviceMonitorItemOneBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("twoBtControl")?.let {
            (it as DeviceMonitorItemTwoBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("threeBtControl")?.let {
            (it as DeviceMonitorItemThreeBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("fourBtControl")?.let {
            (it as DeviceMonitorItemFourBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("fiveBtControl")?.let {
            (it as DeviceMonitorItemFiveBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("sixBtControl")?.let {
            (it as DeviceMonitorItemSixBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
        monitorListItem.adapterItems.findItemByTag("senvenBtControl")?.let {
            (it as DeviceMonitorItemSenvenBt).let { pv ->
                if (statusData.monitor.isNotEmpty()) {
                    pv.dataList = statusData.monitor

                }
                pv.updateAdapterItem()
            }
        }
    }
    /**
     * For whichever control item exists, splits the metadata into c-prefixed and s-prefixed maps,
     * hands both to the item, redraws it, and registers a tap callback. Keys with any other
     * prefix, such as g keys, are not passed on.
     */
    private fun handleOneControlView() {
        monitorListItem.adapterItems.findItemByTag("oneBtControl")?.let {
            (it as DeviceMonitorItemOneBt).let { pv ->
                pv.run {
                    // linkedMapOf keeps insertion order, so the item sees points in the order
                    // monitorInfoData yields them.
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    // cMap and sMap belong to the item, reached through run. They are set before
                    // updateAdapterItem so the redraw uses them.
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    getBtClick(object : DeviceMonitorItemOneBt.BtClickCallback {
                        // Called by the item with the point address, action, request type and a
                        // lock code. The type decides in showWarningPopup whether a confirmation
                        // popup is shown first.
                        override fun onBtClick(add: String, act: String, type: Int, lock: String) {

                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            // lockcode is sent only when the item passes a non-blank code; a blank
                            // or whitespace-only string leaves the key out of the request.
                            if(lock.isNotBlank()){
                                mParam["lockcode"] = lock
                            }
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }
        monitorListItem.adapterItems.findItemByTag("twoBtControl")?.let {
            (it as DeviceMonitorItemTwoBt).let { pv ->
                pv.run {
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    // TwoBt's listener method is called onAction instead of onBtClick, but it
                    // receives the same four values and builds the request the same way.
                    getBtClick(object : DeviceMonitorItemTwoBt.BtActionListener {
                        override fun onAction(add: String, act: String, type: Int, lock: String) {

                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            if(lock.isNotBlank()){
                                mParam["lockcode"] = lock
                            }
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }

        monitorListItem.adapterItems.findItemByTag("threeBtControl")?.let {
            (it as DeviceMonitorItemThreeBt).let { pv ->
                pv.run {
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    // This callback never adds lockcode, whatever lock holds; the fourBt and
                    // fiveBt callbacks below behave the same way.
                    getBtClick(object : DeviceMonitorItemThreeBt.BtClickCallback {
                        override fun onAction(add: String, act: String, type: Int, lock: String) {
                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }

        monitorListItem.adapterItems.findItemByTag("fourBtControl")?.let {
            (it as DeviceMonitorItemFourBt).let { pv ->
                pv.run {
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    getBtClick(object : DeviceMonitorItemFourBt.BtClickCallback {
                        override fun onAction(add: String, act: String, type: Int, lock: String) {
                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }
        monitorListItem.adapterItems.findItemByTag("fiveBtControl")?.let {
            (it as DeviceMonitorItemFiveBt).let { pv ->
                pv.run {
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    getBtClick(object : DeviceMonitorItemFiveBt.BtClickCallback {
                        override fun onAction(add: String, act: String, type: Int, lock: String) {
                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }

        monitorListItem.adapterItems.findItemByTag("sixBtControl")?.let {
            (it as DeviceMonitorItemSixBt).let { pv ->
                pv.run {
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    getBtClick(object : DeviceMonitorItemSixBt.BtClickCallback {
                        override fun onAction(add: String, act: String, type: Int, lock: String) {
                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            if(lock.isNotBlank()){
                                mParam["lockcode"] = lock
                            }
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }

        monitorListItem.adapterItems.findItemByTag("senvenBtControl")?.let {
            (it as DeviceMonitorItemSenvenBt).let { pv ->
                pv.run {
                    val cmap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    val smap =  linkedMapOf<String, DeviceMonitorStatusInfoBean.UtilBean>()
                    monitorInfoData.forEach { k, v ->
                        when{
                            k.startsWith("c") -> {
                                cmap[k] = v
                            }
                            k.startsWith("s") -> {
                                smap[k] = v
                            }
                        }
                    }
                    cMap = cmap
                    sMap = smap
                    pv.updateAdapterItem()
                    // SenvenBt follows the OneBt pattern, including the optional lockcode.
                    getBtClick(object : DeviceMonitorItemSenvenBt.OnBtClickListener {
                        override fun onBtClick(add: String, act: String, type: Int, lock: String) {
                            val mParam = mutableMapOf<String, String>()
                            mParam["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
                            mParam["language"] = KeyValueStore.get().decodeString("language").toString()
                            mParam["utoken"] = KeyValueStore.get().decodeString("userToken").toString()
                            mParam["act"] = act
                            mParam["address"] = add
                            if(lock.isNotBlank()){
                                mParam["lockcode"] = lock
                            }
                            showWarningPopup(type,mParam)
                        }
                    })
                }
            }
        }
    }

    /**
     * Turns one metadata entry into a new row object, passing the key itself as the last argument;
     * a missing key gives null, so callers skip that row.
     */
    private fun getItemPv(key: String): HaveUtilBean? {
        val utilBean = monitorInfoData[key]
        return if (utilBean != null) {
            HaveUtilBean(utilBean.add,utilBean.item,utilBean.max,utilBean.unit,key)
        } else {
            null
        }
    }

    /**
     * type 0 shows the confirmation popup, then calls setModemRestart. type 1 shows the confirmation
     * popup, then calls setDeviceControl. type 2 calls setDeviceControl at once, with no
     * confirmation. Any other value does nothing. The answer's info is shown as a toast.
     */
    private fun showWarningPopup(type: Int, map: Map<String, String>) {
        when(type)
        {
            0->{
                // isDestroyOnDismiss(true) has XPopup destroy the popup when it closes, so each
                // tap builds a new one.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupDeviceMonitorWarningView(requireContext()) {
                            // This block runs from the popup and observes with the fragment as
                            // owner; if the view model returns null, there is nothing to observe
                            // and no result handler runs.
                            mViewModel.setModemRestart(map)?.observe(this) {
                                RestartResultHandler(it)
                            }
                        }
                    ).show()
            }
            1->{
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupDeviceMonitorWarningView(requireContext()) {
                            // Same flow as the restart case, but the map carries act, address and
                            // possibly lockcode from the item callback.
                            mViewModel.setDeviceControl(map)?.observe(this) {
                                ControlResultHandler(it)
                            }
                        }
                    ).show()

            }
            2->{

                // No popup is shown here: the control request starts at once, and its answer goes
                // to LockControlResultHandler instead of ControlResultHandler.
                mViewModel.setDeviceControl(map)?.observe(this) {
                    LockControlResultHandler(it)
                }
            }
        }
    }

    /**
     * The first load and any retry share one path through onLoadRetry.
     */
    override fun lazyLoadData() {
        onLoadRetry()
    }
}
