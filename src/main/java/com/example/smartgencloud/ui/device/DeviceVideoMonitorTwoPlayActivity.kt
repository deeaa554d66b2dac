/*
 * Plays a live camera stream from EZOpenSDK into a surface view. The activity reads device video
 * data from a JSON extra in the launching intent. Its key, token and verify code set up the SDK
 * and a player. Playback then follows the surface lifecycle: it starts when the surface is
 * created, and the holder is detached when the surface is destroyed. On destroy the activity logs
 * out of the SDK and stops and releases the player.
 */
package com.example.smartgencloud.ui.device

import android.os.Bundle
import android.view.SurfaceHolder

import toolbar.initBack

import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.example.smartgencloud.databinding.ActivityDeviceVideoPlayBinding
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.setVisible
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer

class DeviceVideoMonitorTwoPlayActivity : BaseActivity<DeviceViewModel, ActivityDeviceVideoPlayBinding>() {

    lateinit var appKey: String
    lateinit var accessToken: String
    lateinit var code: String
    lateinit var mRealPlaySh: SurfaceHolder
    lateinit var player: EZPlayer
    lateinit var videoInfo: DeviceVideoBean.DeviceVideoData

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(
            getStringExt(R.string.mine_user_monitor_seven),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )

        // videoInfo must be assigned here, because the lines below read it unconditionally.
        intent.extras?.let {
            videoInfo = gson.fromJson(
                it.getString("videoInfo"),
                DeviceVideoBean.DeviceVideoData::class.java
            )
        }

        mBind.realplaySv.setVisible(true)

        appKey = videoInfo.account_key
        accessToken = videoInfo.account_token
        code = videoInfo.code

        EZOpenSDK.showSDKLog(true)
        // The SDK is initialized with the app key before getInstance is used below.
        EZOpenSDK.initLib(application, appKey)

        EZOpenSDK.getInstance().apply {
            setAccessToken(this@DeviceVideoMonitorTwoPlayActivity.accessToken)
            // The player is built from the device serial, and its verify code is set before any
            // playback can start.
            player = createPlayer(videoInfo.serial, 1)
            player.setPlayVerifyCode(code)
        }

        mBind.realplaySv.holder
            .also { mRealPlaySh = it }
            .addCallback(object : SurfaceHolder.Callback {
                // Playback starts only once a surface exists, and only after the holder is handed
                // to the player.
                override fun surfaceCreated(holder: SurfaceHolder) {
                    player.setSurfaceHold(holder)
                    mRealPlaySh = holder
                    player.startRealPlay()
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                    player.setSurfaceHold(holder)
                    mRealPlaySh = holder
                }

                // Only the holder is cleared here, so playback keeps running until onDestroy stops
                // it.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    player.setSurfaceHold(null)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        with(EZOpenSDK.getInstance()) {
            logout()
        }
        // Stops and then releases the player created in initView.
        player.apply {
            stopRealPlay()
            release()
        }
    }
}
