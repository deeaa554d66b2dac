package com.example.smartgencloud.ui.device

import android.os.Bundle
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.LayoutBrvGrayBinding
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import toolbar.initBack

/** The genset's sub control, where the monitor sends a user whose genset has no lock code yet. */
class DeviceSubControlActivity : BaseActivity<BaseViewModel, LayoutBrvGrayBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getStringExt(R.string.device_sub_control_title), onBack = { finish() })
    }
}
