/*
 * Collects one required value, the receiving account, in a single-row list and submits it with the
 * stored device token to the view model's transfer request, closing the screen on success.
 * initView builds the rows once. onBindViewClick reads each row's itemKey and value back from the
 * same adapter, so the keys set on the rows become the request parameter names. Request failures
 * arrive through onRequestError and are shown as a toast.
 */
package com.example.smartgencloud.ui.device

import android.os.Bundle
import com.angcyo.dsladapter.DslAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.LayoutDeviceInfoEditItemBinding
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import com.helper.ext.dp
import com.helper.ext.getColorExt
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import com.helper.ext.clickDebounce
import storage.KeyValueStore
import toolbar.initBack
import state.LoadStatusEntity
import format.TextFormatter

class DeviceTransferActivity : BaseActivity<DeviceViewModel, LayoutDeviceInfoEditItemBinding>() {

    /**
     * Shared by initView, which renders the rows, and the click handler, which reads the typed
     * values back out of them.
     */
    val inputListItem = DslAdapter()

    override fun initView(bundle: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.home_device_set_two),
            onBack = {
                finish()
            },
            onRightClick = {},
            showBack = true
        )
        mBind.clDeviceInfoItemLayout.setBackgroundColor(getColorExt(R.color.white))
        mBind.tvDeviceInfoItemOk.text = getStringExt(R.string.mine_ok)

        mBind.brvDeviceInfoItemInput.adapter = inputListItem
        mBind.brvDeviceInfoItemInput.linear()
        mBind.brvDeviceInfoItemInput.divider {
            setColor(getColorExt(R.color.gray_e2e))
            setMargin(20, 20, true)
            setDivider(0.5f.dp)
            endVisible = true
        }
        // Renders exactly one input row, so the submitted map holds "ruserid" plus the token.
        inputListItem.render {
            InputViewItem()() {
                hit = TextFormatter.format(
                    getStringExt(R.string.home_device_add_one_hit),
                    getStringExt(R.string.home_matter_receiver_acc)
                )
                inputType = 8
                itemKey = "ruserid"
                itemTag = "ruserid"
            }
        }

    }

    override fun onBindViewClick() {
        mBind.tvDeviceInfoItemOk.clickDebounce {
            var params = mutableMapOf<String, String>()
            // Checks and copies the rows in adapter order, and the first empty value shows a toast
            // and abandons the whole submission, so no partial request is sent.
            inputListItem.adapterItems.forEach {
                it as InputViewItem
                if (it.value.isEmpty()) {
                    showToast(getStringExt(R.string.home_device_add_null))
                    return@clickDebounce
                }
                params[it.itemKey] = it.value
            }
            // Added after the rows, so it would replace any row whose itemKey were also "token".
            params["token"] = KeyValueStore.get().decodeString("deviceToke").toString()
            // The safe call skips observing when the view model returns no LiveData, and any
            // emitted result is treated as success.
            mViewModel.setTransferDeviceInfo(params)?.observe(this) {
                showToast(getStringExt(R.string.Success))
                finish()
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        showToast(loadStatus.errorMessage)
    }


}
