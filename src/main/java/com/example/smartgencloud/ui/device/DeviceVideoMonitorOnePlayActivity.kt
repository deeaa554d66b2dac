/*
 * Plays a live stream for one device in an embedded player window. The device description arrives
 * as JSON in the "videoInfo" intent extra and supplies the access token, the serial and the
 * channel code. The SDK is initialised with that token before the play window is set up and
 * playback is started. onDestroy stops playback and then releases the window.
 */
package com.example.smartgencloud.ui.device

import android.os.Bundle
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.example.smartgencloud.databinding.ActivityDeviceVideoPlayBinding
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.setupWindow
import com.lorreno.opensdk.api.InitParams
import com.lorreno.opensdk.api.LCOpenSDK_Api
import com.lorreno.opensdk.media.LCOpenSDK_ParamReal
import com.lorreno.opensdk.media.realtime.LCOpenSDK_PlayRealWindow
import com.lorreno.opensdk.utils.LCOpenSDK_Utils
import toolbar.initBack

class DeviceVideoMonitorOnePlayActivity :
    BaseActivity<DeviceViewModel, ActivityDeviceVideoPlayBinding>() {
    lateinit var deviceId: String
    lateinit var videoInfo: DeviceVideoBean.DeviceVideoData


    lateinit var accessToken: String
    lateinit var code: String

    val playWindow = LCOpenSDK_PlayRealWindow()
    val host = "openapi.lorreno.cn:443"
    override fun initView(bundle: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.mine_user_monitor_seven),
            onBack = {
                finish()
            },
            onRightClick = {},
            showBack = true
        )
        // The activity expects a "videoInfo" extra holding DeviceVideoData JSON, because videoInfo
        // is read unconditionally right after this block.
        intent.extras?.let {
            videoInfo =
                gson.fromJson(
                    it.getString("videoInfo"),
                    DeviceVideoBean.DeviceVideoData::class.java
                )
        }
        accessToken = videoInfo.account_token
        deviceId = videoInfo.serial
        mBind.liveWindow.setupWindow()
        // Runs before any play window call below, so the SDK has the host and access token when
        // the stream is requested.
        LCOpenSDK_Api.initOpenApi(InitParams(this, host, accessToken))
        LCOpenSDK_Utils.enableLogPrint(false)

        playWindow.initPlayWindow(this, mBind.liveWindowContent, 0, false)

        // Takes the token, the device serial and the channel code from videoInfo, and passes the
        // other arguments as literals.
        val paramReal = LCOpenSDK_ParamReal(
            accessToken,
            deviceId,
            0,
            videoInfo.code,
            "",
            0,
            true,
            false,
            -1,
            ""
        )
        playWindow.playRtspReal(paramReal)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the stream before uninitialising the window, the reverse of the set-up order in
        // initView.
        playWindow.stopRtspReal(true)
        playWindow.uninitPlayWindow()
    }
}
