/*
 * Collects a video account form of four text inputs (type, name, key, secret) held in a DslAdapter
 * and submits it through MineViewModel. initView sets up the toolbar, the button label and the
 * list, renders the items, then gives the type item a fixed two-entry choice list and refreshes
 * that row. On a debounced tap, each tagged item's itemKey and value go into a map passed to
 * setVideoAccountAdd, and a toast and finish follow only when the result emits.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import android.text.InputType
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.findItemByTag
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.softinput.setWindowSoftInput
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.databinding.LayoutDeviceInfoEditItemBinding
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.helper.ext.clickDebounce
import com.helper.ext.dp
import com.helper.ext.getColorExt
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import toolbar.initBack

class AddMonitorNameActivity : BaseActivity<MineViewModel, LayoutDeviceInfoEditItemBinding>() {
    /**
     * Shared by rendering in initView and value collection on submit, since the items hold the
     * typed values.
     */
    val inputListItem = DslAdapter()

    /**
     * itemTag is what findItemByTag and the submit loop look for, while itemKey becomes the
     * request parameter name; each item uses the same string for both.
     */
    private fun initAddItemView() {
        inputListItem.render {
            InputViewItem().invoke {
                title = getStringExt(R.string.mine_user_monitor_three)
                inputType = InputType.TYPE_CLASS_TEXT
                itemKey = "type"//表单中使用
                itemTag = "type"
            }
            InputViewItem().invoke {
                title = getStringExt(R.string.mine_user_monitor_four)
                hit = getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.mine_user_monitor_four)
                itemKey = "name"//表单中使用
                itemTag = "name"
            }
            InputViewItem().invoke {
                title = getStringExt(R.string.mine_user_monitor_five)
                hit = getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.mine_user_monitor_five)
                itemKey = "key"//表单中使用
                itemTag = "key"
            }
            InputViewItem().invoke {
                title = getStringExt(R.string.mine_user_monitor_six)
                hit = getStringExt(R.string.home_device_add_one_hit) + getStringExt(R.string.mine_user_monitor_six)
                itemKey = "secret"//表单中使用
                itemTag = "secret"
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            title = getStringExt(R.string.mine_user_monitor_two),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )

        mBind.tvDeviceInfoItemOk.apply {
            text = getStringExt(R.string.device_info_maintain_add_three)
        }
        // Keeps the input list above the soft keyboard, adding padding so focused fields stay
        // visible.
        setWindowSoftInput(float = mBind.brvDeviceInfoItemInput, setPadding = true)
        //输入步骤
        mBind.brvDeviceInfoItemInput.apply {
            adapter = inputListItem
            linear()
            divider {
                setColor(getColorExt(R.color.gray_e2e))
                setMargin(20, 20, true)
                setDivider(0.5f.dp)
                endVisible = true
            }
        }
        // Must run before the type lookup below, which searches adapterItems and finds nothing
        // until the items are rendered.
        initAddItemView()

        //初始化类型数据值
        val typeItem = inputListItem.adapterItems.findItemByTag("type")
        (typeItem as InputViewItem).xplist = listOf(DeviceAddBean(1, "萤石"), DeviceAddBean(2, "乐橙"))
        // Redraws the type row so it shows the choice list just assigned.
        inputListItem.updateItem("type")
    }

    override fun onBindViewClick() {
        mBind.tvDeviceInfoItemOk.clickDebounce {
            val params = mutableMapOf<String, Any?>()
            inputListItem.adapterItems.forEach {
                // Items without a tag are skipped; every item rendered here has one.
                if (it.itemTag != null) {
                    val item = it as InputViewItem

                    params[item.itemKey] = item.value
                }
            }
            // When setVideoAccountAdd returns null, nothing is observed and the page stays open
            // with no message.
            mViewModel.setVideoAccountAdd(params)?.observe(this) {
                showToast(getStringExt(R.string.Success))
                finish()
            }
        }
    }
}
