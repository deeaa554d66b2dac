/*
 * Shows an editable form for one generator device, fills it from the server and sends the changes
 * back. initView builds a DslAdapter list of input and title rows, shows the submit button only
 * when the stored device permissions include the update right, and starts the loads through
 * onLoadRetry. onRequestSuccess observes the view model: option lists go into the modem, brand,
 * series and module rows, and the device info fills every row whose tag matches one of its JSON
 * keys. Scanner and location results write into rows by tag. The submit click gathers all tagged
 * rows, plus the shared id, deviceId, la and lo fields, into one string map.
 */
package com.example.smartgencloud.ui.device

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.findItemByTag
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.softinput.setWindowSoftInput
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.app.util.MapUtils
import com.example.smartgencloud.databinding.ActivityDeviceAddBinding
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import com.example.smartgencloud.ui.widget.item.TextViewItem
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.isStrEqual
import com.helper.ext.showToast
import com.helper.ext.setVisible
import com.helper.ext.toJson
import com.huawei.hms.ml.scan.HmsScan
import storage.KeyValueStore
import toolbar.initBack
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.LoadStatusEntity

class DeviceEditActivity : BaseActivity<DeviceViewModel, ActivityDeviceAddBinding>() {

    /**
     * Single adapter shared by the render step, the activity-result handlers, the LiveData
     * observers and the submit loop; each of them finds rows through their itemTag.
     */
    val inputListItem = DslAdapter()
    /**
     * id and deviceId start as "0" and are replaced only when device info arrives, so a submit
     * made before that sends "0" for both.
     */
    var id = "0"
    var deviceId = "0"
    var brandid = 1
    lateinit var al: String
    /**
     * la and lo are first set from the device info and then replaced by any later location result;
     * submit always sends these two values.
     */
    var la = ""
    var lo = ""

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            title = getStringExt(R.string.home_device_set_one),
            onBack = { finish() },
            onRightClick = DefaultToolBarConfig
        )
        // Keeps the form list clear of the soft keyboard by padding it, so the lower input rows
        // stay reachable while typing.
        setWindowSoftInput(float = mBind.brvDeviceAdd, setPadding = true)
        loadView()
        //设置按钮文字
        mBind.tvDeviceAddOk.text = getStringExt(R.string.mine_update)
        //根据权限显示按钮
        val permissions =
            gson.fromJson(KeyValueStore.get().decodeString("devicePerms"), ArrayList<String>().javaClass)
        if (permissions.contains("genset:update")) {
            mBind.tvDeviceAddOk.setVisible(true)
        } else {
            mBind.tvDeviceAddOk.setVisible(false)
        }
        // Called at the end of setup so the model lists and device info load as soon as the form
        // exists.
        onLoadRetry()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results with no Intent, change nothing in the form.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            600 -> {//相机扫码
                // When the scan yields a result, its raw value replaces the text of the row tagged
                // "hostid". The cast assumes that tagged row is an InputViewItem.
                val scan: HmsScan? = data.getParcelableExtra("SCAN_RESULT")
                if (scan != null) {
                    val hostItem = inputListItem.adapterItems.findItemByTag("hostid") as InputViewItem
                    hostItem.inputText = scan.originalValue
                    inputListItem.updateItem("hostid")
                }
            }

            8 -> {//定位
                // Kotlin's toString on a missing extra gives the text "null", so an absent "la" or
                // "lo" is stored as that text rather than left empty.
                la = data.getStringExtra("la").toString()
                lo = data.getStringExtra("lo").toString()
                // Each of the three rows is changed and then refreshed on its own, through
                // updateItem with the same tag.
                val addressItem = inputListItem.adapterItems.findItemByTag("gsaddress") as InputViewItem
                addressItem.inputText = data.getStringExtra("address").toString()
                inputListItem.updateItem("gsaddress")

                val latitudeItem = inputListItem.adapterItems.findItemByTag("latitude") as InputViewItem
                latitudeItem.inputText = la
                inputListItem.updateItem("latitude")

                val longitudeItem = inputListItem.adapterItems.findItemByTag("longitude") as InputViewItem
                longitudeItem.inputText = lo
                inputListItem.updateItem("longitude")
            }
        }
    }

    private fun loadView() {
        mBind.brvDeviceAdd.apply {
            adapter = inputListItem
            linear()
            divider(DividerStyle)
        }
        // Rows are rendered in this order, which is both the display order and the order in which
        // the submit loop reads them.
        inputListItem.render {
            InputViewItem()(ModemIdInput)
            InputViewItem()(IccidInput)
            InputViewItem()(AwakenIntervalInput(this@DeviceEditActivity))
            InputViewItem()(HostIdInput(this@DeviceEditActivity))
            InputViewItem()(AddressInput(this@DeviceEditActivity))
            TextViewItem()(ControllerTitleConfig)
            InputViewItem()(BrandItemConfig(this@DeviceEditActivity))
            InputViewItem()(SeriesItemConfig(this@DeviceEditActivity))
            InputViewItem()(ModuleItemConfig)
            InputViewItem()(PortItemConfig)
            InputViewItem()(SubAddrItemConfig)
            InputViewItem()(BaudItemConfig)
            InputViewItem()(NumberItemConfig)
            InputViewItem()(FactoryItemConfig)
            InputViewItem()(ExpItemConfig)
            InputViewItem()(SelfStartItemConfig)
            TextViewItem()(GeneratorTitleConfig)
            InputViewItem()(GrNumberInput)
            InputViewItem()(GrFactoryInput)
            InputViewItem()(GrExpInput)
            InputViewItem()(GrBrandInput)
            InputViewItem()(GrTypeInput)
            InputViewItem()(GrPowerInput)
            InputViewItem()(GsFactoryInput)
            InputViewItem()(GsExpItemConfig)
            InputViewItem()(GsFrequencyInput)
            InputViewItem()(GsRpmInput)
            InputViewItem()(GsVoltageInput)
            InputViewItem()(GsPowerInput)
            InputViewItem()(GsBatteryVoltageInput)
            InputViewItem()(GsMpaInput)
            InputViewItem()(GsCurrentInput)
            InputViewItem()(PhaseItemConfig)
            InputViewItem()(WeightItemConfig)
            InputViewItem()(SizeItemConfig)
            InputViewItem()(GsImageItemConfig(this@DeviceEditActivity))
            InputViewItem()(PositionInput("latitude"))
            InputViewItem()(PositionInput("longitude"))
            TextViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            TextViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            TextViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
            InputViewItem()() {}
        }
    }

    override fun onBindViewClick() {
        mBind.tvDeviceAddOk.setOnClickListener {
            // 含有文件的请求
            var photoFile: File? = null
            // 提交的信息
            val param: MutableMap<String, String> = mutableMapOf()
            // Every row that has a tag is cast to InputViewItem, so a tagged TextViewItem here
            // would throw. Rows without a tag, such as untagged title rows, are skipped.
            inputListItem.adapterItems.forEach {
                if (it.itemTag != null) {
                    val item = it as InputViewItem
                    when (item.inputType) {
                        // Type 7 rows carry a local image path. A non-blank path becomes the
                        // upload file, and a later such row replaces an earlier one.
                        7 -> {
                            if (!item.fileUrl.isBlank()) photoFile = File(item.fileUrl)
                        }

                        // Type 12 rows send their separate itemValue under itemKey, instead of the
                        // value used by the other rows.
                        12 -> {
                            param[item.itemKey] = item.itemValue
                        }

                        else -> {
                            // Other rows add an entry only when value is non-null, so an unset row
                            // is left out of the map instead of being sent empty.
                            item.value?.let { it1 -> param[item.itemKey] = it1 }
                        }
                    }
                }
            }
            // The token uses the same stored "deviceToke" string that onLoadRetry passes to
            // getDeviceInfo.
            param["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
            param["id"] = id
            param["deviceid"] = deviceId
            // These fixed keys are written after the item loop, so they override any longitude or
            // latitude value collected from the items. Until the device info or a location result
            // sets la and lo, both are sent empty.
            param["longitude"] = lo
            param["latitude"] = la
            // A chosen image sends the same map through setDevicePhoto with the file. Otherwise
            // the plain edit call is used. In both cases the LiveData is observed only when the
            // call returns non-null.
            if (photoFile != null) {
                //有图片的请求
                mViewModel.setDevicePhoto(param, photoFile)?.observe(this) {
                    // Any value emitted by the returned LiveData counts as success: a toast is
                    // shown and the screen closes.
                    showToast(getStringExt(R.string.Success))
                    finish()
                }
            } else {
                mViewModel.setEditDeviceInfo(param)?.observe(this) {
                    showToast(getStringExt(R.string.Success))
                    finish()
                }
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getModelData()
        lifecycleScope.launch {
            // The device-info request starts 600 ms after the model-data request, inside
            // lifecycleScope, so it is dropped if the activity is destroyed first.
            delay(600)
            mViewModel.getDeviceInfo(KeyValueStore.get().decodeString("deviceToke").toString())
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        showToast(loadStatus.errorMessage)
    }

    override fun onRequestSuccess() {
        // Each list observer swaps the option list (xplist) of one tagged row and refreshes only
        // that row.
        mViewModel.catModelData.observe(this) {
            val catModeItem = inputListItem.adapterItems.findItemByTag("modemid") as InputViewItem
            catModeItem.xplist = it.list
            inputListItem.updateItem("modemid")
        }
        mViewModel.brandModelData.observe(this) {
            val brandItem = inputListItem.adapterItems.findItemByTag("brandid") as InputViewItem
            brandItem.xplist = it
            inputListItem.updateItem("brandid")
        }
        mViewModel.controlModelData.observe(this) {
            val controlItem = inputListItem.adapterItems.findItemByTag("moduleid") as InputViewItem
            controlItem.xplist = it.list
            // The module text is cleared when no option id matches the row's current value. For
            // example, value "5" with option ids 1 and 2 clears it, while value "2" keeps it.
            if (it.list.none { m -> m.id.toString() == controlItem.value }) controlItem.inputText = ""
            inputListItem.updateItem("moduleid")
        }
        mViewModel.seriesListData.observe(this) {
            val seriesItem = inputListItem.adapterItems.findItemByTag("seriesid") as InputViewItem
            seriesItem.xplist = it.list
            // A series value missing from the new series list clears the series text and also the
            // module text, since the module choice depends on the series.
            val stale = it.list.none { m -> m.id.toString() == seriesItem.value }
            if (stale) seriesItem.inputText = ""
            inputListItem.updateItem("seriesid")

            val moduleItem = inputListItem.adapterItems.findItemByTag("moduleid") as InputViewItem
            if (stale) moduleItem.inputText = ""
            inputListItem.updateItem("moduleid")
        }
        mViewModel.deviceInfoData.observe(this) { data ->
            this.id = data.id
            this.brandid = data.brandid
            this.deviceId = data.deviceid.toString()
            this.la = data.latitude
            this.lo = data.longitude
            //请求系列列表与控制器型号
            mViewModel.getSeriesList(data.brandid.toString())
            mViewModel.getControlModel(data.brandid.toString(), data.seriesid.toString())
            // The device info is turned into JSON and then into a key-value map. Every row whose
            // tag equals a key shows that value as text, for example key "hostid" with value "ABC"
            // fills the hostid row with "ABC".
            val map = MapUtils.jsonToMap(toJson(data))
            //设置数据
            for ((key, value) in map) {
                inputListItem.adapterItems.forEach {
                    if (key.isStrEqual(it.itemTag)) {
                        val item = it as InputViewItem
                        item.inputText = value.toString()
                        inputListItem.updateItem(key)
                    }
                }
            }
        }
    }
}
