/*
 * Hosts the genset monitor page: sets the back toolbar, then puts a DeviceMonitorOneFragment built
 * from the "deviceInfo" extra into fl_device_monitor.
 */
package com.example.smartgencloud.ui.monitor

import android.os.Bundle
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.ActivityDeviceMonitorBinding
import com.example.smartgencloud.ui.monitor.fragment.DeviceMonitorOneFragment
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import toolbar.initBack

/** The real-time monitor of a genset: hosts its monitor page, given the device as the "deviceInfo" JSON extra. */
class DeviceMonitorActivity : BaseActivity<BaseViewModel, ActivityDeviceMonitorBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getStringExt(R.string.device_monitor_title), onBack = { finish() })
        // Only on first creation; after recreation the fragment manager brings back the existing
        // fragment, which a second replace would discard.
        if (savedInstanceState == null) {
            // A missing extra reaches the fragment as an empty string.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_device_monitor, DeviceMonitorOneFragment.newInstance(intent.getStringExtra("deviceInfo").orEmpty()))
                .commit()
        }
    }
}
