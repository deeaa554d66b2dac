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
import com.helper.ext.DimenExt
import com.helper.ext.getColorRes
import com.helper.ext.getStringRes
import com.helper.ext.showErrorToast
import com.helper.ext.showSuccessToast
import com.helper.ext.throttleClick
import common.KeyValueStore
import common.initBack
import state.LoadStatusEntity
import util.StringFormatter

class DeviceTransferActivity : BaseActivity<DeviceViewModel, LayoutDeviceInfoEditItemBinding>() {

    val inputListItem = DslAdapter()

    override fun initView(bundle: Bundle?) {
        initBack(
            mToolbar,
            getStringRes(R.string.home_device_set_two),
            titleBarLeftClick = {
                finish()
            },
            titleBarRightClick = {},
            isShowBack = true
        )
        mBind.clDeviceInfoItemLayout.setBackgroundColor(getColorRes(R.color.white))
        mBind.tvDeviceInfoItemOk.text = getStringRes(R.string.mine_ok)

        mBind.brvDeviceInfoItemInput.adapter = inputListItem
        mBind.brvDeviceInfoItemInput.linear()
        mBind.brvDeviceInfoItemInput.divider {
            setColor(getColorRes(R.color.gray_e2e))
            setMargin(20, 20, true)
            setDivider(DimenExt.dp(0.5f))
            endVisible = true
        }
        inputListItem.render {
            invoke(InputViewItem()) {
                hit = StringFormatter.format(
                    getStringRes(R.string.home_device_add_one_hit),
                    getStringRes(R.string.home_matter_receiver_acc)
                )
                inputType = 8
                itemKey = "ruserid"
                // This key becomes the request parameter name when the form is submitted.
                itemTag = "ruserid"
            }
        }

    }

    override fun onBindViewClick() {
        mBind.tvDeviceInfoItemOk.throttleClick {
            var params = mutableMapOf<String, String>()
            // Every adapter item must be an InputViewItem or the cast throws. The first empty
            // value shows a toast and aborts the whole submit, so a partial request is never sent.
            inputListItem.adapterItems.forEach {
                it as InputViewItem
                if (it.value.isEmpty()) {
                    showErrorToast(getStringRes(R.string.home_device_add_null))
                    return@throttleClick
                }
                params[it.key] = it.value
            }
            // The token is added after the item loop, so it overwrites any item that also uses the
            // key "token".
            params["token"] = KeyValueStore.instance().decodeString("deviceToke").toString()
            // If the view model returns null, nothing is observed. The success toast and finish()
            // run only when the returned data emits.
            mViewModel.setTransferDeviceInfo(params)?.observe(this) {
                showSuccessToast(getStringRes(R.string.Success))
                finish()
            }
        }
    }

    /**
     * Request failures only show the error message and leave the screen open for another try.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        showErrorToast(loadStatus.errorMessage)
    }


}
