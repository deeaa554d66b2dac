/*
 * Builds an add-video-monitor form as five InputViewItem rows in a DslAdapter, each tagged so
 * other methods can find it with findItemByTag. initView renders the rows, fills the type choices
 * and requests the account list, and onRequestSuccess stores the result in accounts. The type
 * row's listener filters accounts into the account_id row, and a scan result from onActivityResult
 * fills the serial row. On the debounced confirm click each tagged row's value is sent under its
 * itemKey to setVideoMonitorAdd, and the screen closes after a successful response.
 */
package com.example.smartgencloud.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.findItemByTag
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.softinput.setWindowSoftInput
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.data.response.VideoAccountBean
import com.example.smartgencloud.databinding.LayoutDeviceInfoEditItemBinding
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.helper.ext.dp
import com.helper.ext.getColorExt
import com.helper.ext.getDrawableExt
import com.helper.ext.getStringExt
import com.helper.ext.clickDebounce
import com.helper.ext.showToast
import com.huawei.hms.ml.scan.HmsScan
import toolbar.initBack

class AddVideoMonitorActivity :
    BaseActivity<MineViewModel, LayoutDeviceInfoEditItemBinding>() {

    /**
     * Backs the RecyclerView; rows are looked up here by tag and redrawn with updateItem after
     * their fields change.
     */
    val inputListItem = DslAdapter()

    /**
     * Accounts received so far; they are read only when a type is picked, so the account_id
     * choices show whatever has arrived by then.
     */
    val accounts = ArrayList<VideoAccountBean.VideoAccountData>()

    private fun initAddItemView(){
        inputListItem.render {
            InputViewItem()(){
                title = getStringExt(R.string.mine_user_monitor_three)
                inputType = 3
                itemKey = "type"
                itemTag = "type"
                hit = getStringExt(R.string.home_device_add_two_hit)
                updateSelectClickSend = object : InputViewItem.OnSelectListener {
                    // Offer only the accounts matching the selected type: 1 is system, anything else custom
                    override fun onSelect(type: Int) {
                        val item = inputListItem.adapterItems.findItemByTag("account_id") as InputViewItem
                        val dataNew = arrayListOf<DeviceAddBean>()
                        accounts.forEach {
                            // Example: with accounts whose system values are 1, 0 and 1, picking
                            // type 2 keeps only the second, while picking type 1 keeps the first
                            // and third.
                            if ((it.system == 1) == (type == 1)) {
                                dataNew.add(DeviceAddBean(it.id, it.name))
                            }
                        }
                        // The filtered list replaces the old choices, and updateItem redraws the
                        // row to show them.
                        item.xplist = dataNew
                        inputListItem.updateItem("account_id")
                    }
                }
            }
            InputViewItem()(){
                title = getStringExt(R.string.mine_user_monitor_nine)
                inputType = 1
                hit = getStringExt(R.string.home_device_add_two_hit)
                itemKey = "account_id"
                itemTag = "account_id"
            }
            InputViewItem()(){
                title = getStringExt(R.string.mine_user_monitor_ten)
                hit = getStringExt(R.string.home_device_add_one_hit)+getStringExt(R.string.mine_user_monitor_ten)
                itemKey = "name"
                itemTag = "name"
            }
            InputViewItem()(){
                // Only this row gets the activity as context and the scan-code drawable; the !!
                // throws if that drawable cannot be loaded.
                context = this@AddVideoMonitorActivity
                title = getStringExt(R.string.mine_user_monitor_eleven)
                hit = getStringExt(R.string.home_device_add_one_hit)+getStringExt(R.string.mine_user_monitor_eleven)
                inputType = 2
                drawable = getDrawableExt(R.drawable.ic_device_add_scancode)!!
                itemKey = "serial"
                itemTag = "serial"
            }
            InputViewItem()(){
                title = getStringExt(R.string.mine_user_monitor_twelve)
                hit = getStringExt(R.string.home_device_add_one_hit)+getStringExt(R.string.mine_user_monitor_twelve)
                itemKey = "code"
                itemTag = "code"
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.mine_user_monitor_eight),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )
        mBind.tvDeviceInfoItemOk.text = getStringExt(R.string.device_info_maintain_add_three)
        setWindowSoftInput(float = mBind.brvDeviceInfoItemInput, setPadding = true)
        mBind.brvDeviceInfoItemInput.adapter = inputListItem
        mBind.brvDeviceInfoItemInput.linear()
        mBind.brvDeviceInfoItemInput.divider {
            setColor(getColorExt(R.color.gray_e2e))
            setMargin(20, 20, true)
            setDivider(0.5f.dp)
            endVisible = true
        }
        // The tagged rows exist only after this render, so the lookup and cast just below depend
        // on this order.
        initAddItemView()
        val item = inputListItem.adapterItems.findItemByTag("type") as InputViewItem
        // Id 1 is what onSelect treats as the system type; any other id, here 2, selects the
        // remaining accounts.
        item.xplist = listOf(
            DeviceAddBean(1,"系统"),
            DeviceAddBean(2,"自定义"),
        )
        inputListItem.updateItem("type")
        // Starts the account request; the same method also serves as the retry hook.
        onLoadRetry()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scan: HmsScan?
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only OK results with data and request code 600 are handled; the scan's originalValue
            // then overwrites the serial row's text.
            if (requestCode == 600) {
                scan = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                if (scan != null) {
                    val item = inputListItem.adapterItems.findItemByTag("serial") as InputViewItem
                    item.inputText = scan.originalValue
                    inputListItem.updateItem("serial")
                }
            }
        }
    }

    override fun onBindViewClick() {
        mBind.tvDeviceInfoItemOk.clickDebounce {
            val params = mutableMapOf<String,String>()
            inputListItem.adapterItems.forEach {
                // All five rows carry a tag, so each one contributes its value under its itemKey;
                // an item without a tag would be skipped.
                if(it.itemTag!=null){
                    params[(it as InputViewItem).itemKey] = it.value
                }
            }
            // If this call returns null, the safe call skips observing, so no toast is shown and
            // the screen stays open.
            mViewModel.setVideoMonitorAdd(
                params
            )?.observe(this){
                showToast(getStringExt(R.string.Success))
                finish()
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getVideoAccountList(
            mapOf(
                "hanxitong" to 1
            )
        )
    }

    override fun onRequestSuccess() {
        mViewModel.videoAccountList.observe(this){
            // An empty list leaves accounts unchanged; a non-empty one is appended to what is
            // already there.
            if(it.list.isNotEmpty())accounts.addAll(it.list)
        }
    }

}
