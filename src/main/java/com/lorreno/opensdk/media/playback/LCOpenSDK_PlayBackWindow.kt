/*
 * Plays back recorded video from either cloud storage or a device, behind one playback window
 * interface, by wrapping a PlayWindow and two proxies built on it. initPlayWindow must run first:
 * it creates the window, attaches an LCMediaPlayListener and builds both proxies on the same
 * window and winID. Until then most methods only log an error and return false, null or nothing.
 * playRecordStream chooses a proxy by the parameter's class, makes that proxy the listener's
 * observer and stores the choice in type, which later routes pause, resume, seek, replay, channel
 * and device queries. Snapshot, audio, recording and speed calls go to the cloud proxy whatever
 * type holds, pan and zoom go straight to the window, and uninitPlayWindow queues the window's
 * teardown and saves statistics.
 */
package com.lorreno.opensdk.media.playback

import android.annotation.TargetApi
import android.content.Context
import android.view.ViewGroup
import com.lorreno.common.log.Logger
import com.lorreno.common.login.LoginManager
import com.lorreno.common.play.PlayManager
import com.lorreno.common.play.PlayWindow
import com.lorreno.opensdk.SDKInitializer
import com.lorreno.opensdk.api.client.ClientEnvironment
import com.lorreno.opensdk.base.LCOpenSDK_TouchListener
import com.lorreno.opensdk.data.InterfaceStatisticsData
import com.lorreno.opensdk.data.InternetUtil
import com.lorreno.opensdk.data.UserEnvironmentData
import com.lorreno.opensdk.media.LCMediaPlayListener
import com.lorreno.opensdk.media.LCOpenSDK_ParamCloudRecord
import com.lorreno.opensdk.media.LCOpenSDK_ParamDeviceRecord
import com.lorreno.opensdk.media.LCOpenSDK_ParamRecord
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.cloud.PlayCloudProxy
import com.lorreno.opensdk.media.cloud.listener.LCOpenSDK_PlayBackListener
import com.lorreno.opensdk.media.dev.PlayDevProxy
import com.lorreno.opensdk.media.playback.listener.IPlayBackWindow

@TargetApi(8)
class LCOpenSDK_PlayBackWindow : IPlayBackWindow {

    //回看开启的类型，0：云，1：设备
    private var type = 0;

    /**
     * Event listener set on the window; playRecordStream keeps one proxy registered as its
     * observer, and uninitPlayWindow removes all of them.
     */
    private var mPlayListener: LCMediaPlayListener? = null
    /**
     * Null until initPlayWindow; rendering, pan, zoom, stream-callback and recording-state calls
     * go to it directly.
     */
    private var mPlayWin: PlayWindow? = null

    /**
     * preX and preY hold the last touch point and mCurrentTime holds when it was reset;
     * doTranslate turns them into movement deltas. mCurrentTime starts at 0, so the first
     * doTranslate call only records the point.
     */
    private var preX = 0f
    private var preY = 0f
    private var mCurrentTime: Long = 0

    /**
     * Both proxies are created together in initPlayWindow, and uninitPlayWindow does not clear
     * them.
     */
    private var playCloudProxy: PlayCloudProxy? = null
    private var playDevProxy: PlayDevProxy? = null

    companion object {
        private const val TAG = "LCOpenSDK_PlayBackWindow"

        /**
         * Runs once when the class is first loaded, before any instance exists. It sends log
         * output to a file under the app's external cache directory, and is skipped when there is
         * no context or no such directory.
         */
        init {
            SDKInitializer.initialize()
            ClientEnvironment.getContext()?.externalCacheDir?.let { dir ->
                val logPatch =
                    dir.path + "/Logs/LCOpenSDK.log"
                // The size argument works out to 1024 * 1024 * 10 = 10,485,760 bytes (10 MiB).
                Logger.setLogFile(logPatch, 1024 * 1024 * 10, 1);
            }

        }

        /**
         *
         * 功能描述:保存最后登录终端id
         *
         */
        private fun saveTerminalId(context: Context, terminalId: String) {
            // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, and its success flag
            // is ignored.
            val editor =
                context.getSharedPreferences("SHARED_InitInfo", 0).edit()
            editor.putString("terminalId", terminalId).commit()
        }

        /**
         *
         * 功能描述:获取最后登录终端id
         *
         */
        private fun getTerminalId(context: Context): String? {
            // Reads the same file and key that saveTerminalId writes, and falls back to the given
            // default when nothing was saved.
            return context.getSharedPreferences("SHARED_InitInfo", 0).getString(
                "terminalId",
                ""
            )
        }
    }

    /**
     * Routed by type. Before any playRecordStream call type is 0, so the cloud proxy answers;
     * before initPlayWindow the result is null.
     */
    override fun getChannelId(): Int? {
        if (type == 0) {
            return playCloudProxy?.getChannelId()
        } else {
            return playDevProxy?.getChannelId()
        }
    }


    /**
     * 设置触摸监听
     */
    override fun setTouchListener(onTouchListener: LCOpenSDK_TouchListener?) {
        // The listener goes to both proxies so it applies whichever kind of recording is played
        // later. If initPlayWindow was never called, the error is logged twice, once per proxy.
        if (playDevProxy != null) {
            playDevProxy!!.setOnTouchListener(onTouchListener)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }

        if (playCloudProxy != null) {
            playCloudProxy!!.setOnTouchListener(onTouchListener)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 播放监控流
     */
    override fun playRecordStream(param: LCOpenSDK_ParamRecord) {
        // The cloud class is checked first. For example, a device-record parameter after a cloud
        // one removes the cloud proxy as observer, adds the device proxy and sets type to 1, so a
        // later pauseAsync reaches the device proxy. A parameter of neither class only logs
        // "paramRecord is invalid" and leaves type and observers unchanged.
        if (param is LCOpenSDK_ParamCloudRecord) {
            if (playCloudProxy != null) {
                if (playDevProxy != null) {
                    // Removing the other proxy first means only the proxy now playing receives
                    // listener events.
                    mPlayListener?.deleteObserver(playDevProxy)
                }
                mPlayListener?.addObserver(playCloudProxy)
                // type is set before playback starts, so routed calls made during startup already
                // reach this proxy.
                type = 0
                playCloudProxy!!.playCloud(param, "playCloud_V3.10.0")
            } else {
                Logger.e(TAG, "please first realization initPlayWindow() method")
            }
        } else {
            if (param is LCOpenSDK_ParamDeviceRecord) {
                if (playDevProxy != null) {
                    if (playCloudProxy != null) {
                        mPlayListener?.deleteObserver(playCloudProxy)
                    }
                    mPlayListener?.addObserver(playDevProxy)
                    type = 1
                    playDevProxy!!.playDevRecord(
                        param,
                        "playRtspPlayback_V3.10.0"
                    )
                } else {
                    Logger.e(TAG, "please first realization initPlayWindow() method")
                }
            } else {
                Logger.e(TAG, "paramRecord is invalid")
            }
        }
    }

    /**
     * 暂停播放
     */
    override fun pauseAsync() {
        // pause, resume and seek go to the proxy that type names, the one playing.
        if (type == 0 && playCloudProxy != null) {
            playCloudProxy!!.pause(true)
        }
        if (type == 1 && playDevProxy != null) {
            playDevProxy!!.pause(true)
        }
    }

    /**
     * 恢复播放
     */
    override fun resumeAsync() {
        // Routed like pauseAsync. If playRecordStream was never called, type is still 0 and the
        // call goes to the cloud proxy.
        if (type == 0 && playCloudProxy != null) {
            playCloudProxy!!.resume(true)
        }
        if (type == 1 && playDevProxy != null) {
            playDevProxy!!.resume(true)
        }
    }

    /**
     * 拖动播放
     */
    override fun seek(offsetTime: Long) {
        // offsetTime is passed to the proxy unchanged; no range check happens here.
        if (type == 0 && playCloudProxy != null) {
            playCloudProxy!!.seek(offsetTime, true)
        }
        if (type == 1 && playDevProxy != null) {
            playDevProxy!!.seek(offsetTime, true)
        }
    }

    /**
     * 设置回放播放监听
     */
    override fun setPlayBackListener(playListener: LCOpenSDK_PlayBackListener) {
        // Set on both proxies so playback callbacks arrive whichever source is played.
        if (playDevProxy != null) {
            playDevProxy!!.setPlayListener(playListener)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        if (playCloudProxy != null) {
            playCloudProxy!!.setPlayListener(playListener)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 获取设备id
     */
    override fun getDeviceId(): String? {
        // Same routing as getChannelId: before playRecordStream the cloud proxy answers, and
        // before initPlayWindow the result is null.
        if (type == 0) {
            return playCloudProxy?.getDeviceId()
        } else {
            return playDevProxy?.getDeviceId()
        }
    }

    /**
     * @summary: 添加到播放组
     * @param groupId     同组的groupid
     * @param isGroupBase 是否是该组的主控窗口
     */
    override fun addToPlayGroup(groupId: Long, isGroupBase: Boolean) {
        // When the window is missing, a handle of 0 is still passed to PlayManager.
        val playHandle = if (mPlayWin != null) mPlayWin!!.getHandle() else 0L
        PlayManager.addToPlayGroup(groupId, isGroupBase, playHandle)
        Logger.e(
            "LCOpenSDK_PlayBackWindow",
            "addToPlayGroup groupId: $groupId  isGroupBase:$isGroupBase  handle:$playHandle"
        )

    }

    /**
     * 播放状态
     */
    override fun getPlayState(): String {
        var playState: String? = null

        // The proxy that type names is asked. A null state becomes
        // "STOPPED".
        if (playCloudProxy != null) {
            // When type is 1 this reads playDevProxy without a null check. That works because
            // initPlayWindow creates both proxies together.
            playState = if (type == 0) playCloudProxy!!.playState else playDevProxy!!.playState
        }
        if (playState == null) {
            Logger.e(TAG, "please first realization initPlayWindow() method")
            playState = "STOPPED"
        }
        return playState
    }

    /**
     * 抓拍
     */
    override fun snapShot(filePath: String): Boolean {
        // Uses the cloud proxy whatever type holds, and returns false before initPlayWindow.
        var result = false
        if (playCloudProxy != null) {
            result = playCloudProxy!!.snapShot(filePath)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        return result
    }

    /**
     * 重播
     */
    fun setReplay(isReplay: Boolean) {
        // Routed by type. Unlike most methods, it does nothing silently, with no log, when the
        // chosen proxy is missing.
        if (type == 0) {
            if (playCloudProxy != null) {
                playCloudProxy!!.setReplay(isReplay)
            }
        } else {
            if (playDevProxy != null) {
                playDevProxy!!.setReplay(isReplay)
            }
        }
    }

    /**
     * 开启音频
     */
    override fun playAudio(): Boolean {
        // Audio is controlled through the cloud proxy whatever type holds. Returns false before
        // initPlayWindow.
        var result = false
        if (playCloudProxy != null) {
            result = playCloudProxy!!.playAudio()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        return result
    }

    /**
     * 关闭音频
     */
    override fun stopAudio(): Boolean {
        // Like playAudio, this goes to the cloud proxy and returns false before initPlayWindow.
        var result = false
        if (playCloudProxy != null) {
            result = playCloudProxy!!.stopAudio()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        return result
    }

    /**
     * Same routing as stopAudio, but it returns no result.
     */
    override fun stopAudioEx() {
        if (playCloudProxy != null) {
            playCloudProxy!!.stopAudioEx()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method");
        }
    }

    /**
     * 结束播放
     */
    override fun stopRecordStream(force: Boolean) {
        // Stops both proxies whatever type holds, so whichever one is playing is stopped. force is
        // passed unchanged to each.
        if (playCloudProxy != null) {
            playCloudProxy!!.stopCloud(force)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        if (playDevProxy != null) {
            playDevProxy!!.stopDevRecord(force)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 初始化窗口句柄
     */
    override fun initPlayWindow(
        context: Context,
        viewGroup: ViewGroup,
        winID: Int,
        useSurfaceView: Boolean
    ) {
        // The start time is stored as epoch milliseconds in a string; uninitPlayWindow sets the
        // matching endTime.
        val interfaceStatisticsData = InterfaceStatisticsData.getInstance()
        interfaceStatisticsData.beginTime = System.currentTimeMillis().toString()
        // The listener is attached to the window before the proxies are built, and both proxies
        // share this window and winID.
        mPlayWin = PlayWindow(context, viewGroup, useSurfaceView)
        mPlayListener = LCMediaPlayListener()
        mPlayWin!!.setListener(mPlayListener)
        playCloudProxy = PlayCloudProxy(mPlayWin!!, winID)
        // A second call builds a new window, listener and proxies and replaces the references to
        // the earlier ones.
        playDevProxy = PlayDevProxy(mPlayWin!!, winID)
        LoginManager.getInstance().configCPacket()
        // Environment data is queued only when the network is available; otherwise it is skipped
        // and not retried here.
        if (InternetUtil.getInstance().isNetworkAvailable) {
            RunnableRest.ReportDataList.getInstance().saveData(UserEnvironmentData.getInstance())
        }
    }

    /**
     * Always asks the device proxy, whatever type holds, and is false before initPlayWindow.
     */
    override fun isP2P(): Boolean {
        return playDevProxy?.isP2P() ?: false
    }

    /**
     * 开启录像
     */
    override fun startRecord(recordPath: String, recordType: Int, spaceRemain: Long): Boolean {
        // Recording goes through the cloud proxy; all three arguments are passed unchanged.
        // Returns false before initPlayWindow.
        var result = false
        if (playCloudProxy != null) {
            result = playCloudProxy!!.startRecord(recordPath, recordType, spaceRemain)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        return result
    }

    /**
     * 停止录像
     */
    override fun stopRecord(): Boolean {
        // Same routing as startRecord; returns false before initPlayWindow.
        var result = false
        if (playCloudProxy != null) {
            result = playCloudProxy!!.stopRecord()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
        return result
    }

    /**
     * 结束播放，释放资源
     */
    override fun uninitPlayWindow() {
        // The window's uninit is queued as a RunnableRest task keyed by its handle plus
        // "PlayWindow", so it runs asynchronously. mPlayWin itself is not set to null.
        if (mPlayWin != null) {
            mPlayWin?.let {
                RunnableRest.addTask(object : RunnableRest() {
                    override fun run(sequence: Long) {
                        it.uninit()
                    }

                }, it.getHandle().toString() + "PlayWindow", 0, 0)
            }

        } else {
            Logger.e(
                "LCOpenSDK_PlayBackWindow",
                "please first realization initPlayWindow() method"
            );
        }

        // After this neither proxy receives listener events until playRecordStream registers one
        // again.
        if (mPlayListener != null) {
            mPlayListener!!.deleteObservers()
        }
        // endTime is set in every case, but the statistics report is saved only when its map has
        // entries.
        val interfaceStatisticsData = InterfaceStatisticsData.getInstance()
        interfaceStatisticsData.endTime = System.currentTimeMillis().toString()
        val map = InterfaceStatisticsData.getInstance().map
        if (map.isEmpty()) {
            return
        }
        RunnableRest.ReportDataList.getInstance().saveData(InterfaceStatisticsData.getInstance())
    }

    /**
     * 设置流回调
     */
    override fun setStreamCallback(streamCallback: Int) {
        // The callback value is passed to the window unchanged.
        if (mPlayWin != null) {
            mPlayWin!!.setStreamCallback(streamCallback)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * Logs the flag and then forwards it to the window.
     */
    override fun setRenderPrivateData(b: Boolean) {

        Logger.e(TAG, "setRenderPrivateData b:" + b)
        if (mPlayWin != null) {
            mPlayWin!!.setRenderPrivateData(b)
        } else {
            Logger.e(TAG, "PlayWindow 对象为null")
        }
    }

    fun setSEnhanceMode(mode: Int): Boolean {
        var result = false
        if (mPlayWin != null) {
            // Accepts -1 to 4 inclusive. For example, 5 logs "mode Invalid parameter" and returns
            // false without calling the window.
            if (mode >= -1 && mode <= 4) {
                result = mPlayWin!!.setSEnhanceMode(mode)
            } else {
                Logger.e(TAG, "mode Invalid parameter")
            }
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
        return result
    }

    /**
     * Turns a finger position into a pan. For example, with width 1000 and a 200 px move right,
     * xShift = 200 * 2 / 1000 = 0.4, so the full surface width spans 2 units. y is negated because
     * screen y grows downward.
     */
    fun doTranslate(x: Float, y: Float) {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            val nowTime = System.currentTimeMillis()
            // mCurrentTime changes only here. During a long drag, the next call more than 300 ms
            // after the last reset becomes a new reset and does not move the view.
            if (nowTime > mCurrentTime + 300) {//300ms timeout update preX  preY
                preX = x
                preY = y
                mCurrentTime = nowTime
                return
            }
            var xShift = (x - preX) * 2 / preViewWindow.getSurfaceWidth()
            var yShift = 2 * -(y - preY) / preViewWindow.getSurfaceHeight()
            val scale = preViewWindow.getScale()
            val oldNowTranslateX = preViewWindow.getTranslateX()
            val oldNowTranslateY = preViewWindow.getTranslateY()
            // 平移不超出缩放后的边界
            val newNowTranslateX = oldNowTranslateX + xShift
            // Translation is kept within ±(scale - 1). For example, at scale 2 with translateX
            // 0.8, a shift of 0.4 would give 1.2, so xShift becomes 1.0 - 0.8 = 0.2 and the view
            // stops at the edge. At scale 1 the limit is 0, so any pan returns to the centre.
            if (Math.abs(newNowTranslateX) > scale - 1.0f) {
                if (newNowTranslateX > 0) {
                    xShift = scale - 1.0f - oldNowTranslateX
                }
                else {
                    xShift = 1.0f - scale - oldNowTranslateX
                }

            }
            // Same clamping for the vertical axis.
            val newNowTranslateY = oldNowTranslateY + yShift
            if (Math.abs(newNowTranslateY) > scale - 1.0f) {
                if (newNowTranslateY > 0) {
                    yShift = scale - 1.0f - oldNowTranslateY
                }
                else {
                    yShift = 1.0f - scale - oldNowTranslateY
                }

            }
            preViewWindow.onTranslating(xShift, yShift)
            preX = x
            preY = y
        }
    }

    /**
     * Returns false when the window is missing or when the window rejects the start of the pan.
     */
    fun doTranslateBegin(): Boolean {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            if (!preViewWindow.onTranslateBegin()) {
                return false
            }
        }
        else {
            Logger.e(TAG, "PlayWindow is not initialization")
            return false
        }
        return true
    }

    /**
     * Passes the shifts straight through, without the time reset or edge clamping that doTranslate
     * applies.
     */
    fun doTranslating(xShift: Float, yShift: Float) {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            preViewWindow.onTranslating(xShift, yShift)
        }
        else{
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * Returns false when the window is missing or when the window rejects the end of the pan.
     */
    fun doTranslateEnd(): Boolean {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            if (!preViewWindow.onTranslateEnd()) {
                return false
            }
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
            return false
        }
        return true
    }

    /**
     * doEZoomBegin, doEZooming and doEZoomEnd forward a pinch gesture to the window in that order.
     * The scale is not checked here.
     */
    fun doEZoomBegin() {

        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            preViewWindow.onEZoomBegin()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun doEZooming(scale: Float) {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            preViewWindow.onEZooming(scale)
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun doEZoomEnd() {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            preViewWindow.onEZoomEnd()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * The check treats scale as a factor on the current scale. For example, with current 1.5, a
     * scale of 0.6 gives 0.9 and resets to identity, while 0.8 gives 1.2, so it zooms and then
     * ends the translate.
     */
    fun doScale(scale: Float) {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            if (scale * preViewWindow.getScale() <= 1) { //正常情况不小于1  本地缩放小于1时 恢复大小
                preViewWindow.setIdentity()
            } else {
                preViewWindow.onEZooming(scale)
                preViewWindow.onTranslateEnd()
            }
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * Returns 0.0f before initPlayWindow.
     */
    fun getScale() : Float{
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            return preViewWindow.getScale()
        }
        return 0.0f
    }

    /**
     * The colour components are not range-checked. The window's own handle is passed back to it,
     * and rendering is shown again afterwards.
     */
    fun setCleanScreenColor(r: Int, g: Int, b: Int, a: Int) {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            preViewWindow.setCleanScreenColor(
                r, g, b, a,
                preViewWindow.getHandle()
            )
            preViewWindow.showPlayRander()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun showPlayRander() {
        val playWindow = mPlayWin
        if (playWindow != null) {
            playWindow.showPlayRander()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun hidePlayRander() {
        val playWindow = mPlayWin
        if (playWindow != null) {
            playWindow.hidePlayRander()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun releaseSubView() {
        val preViewWindow = mPlayWin
        if (preViewWindow != null) {
            preViewWindow.releaseSubView()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * Asks the window, not the cloud proxy that startRecord uses.
     */
    fun isRecording(): Boolean {
        var isRecording = false
        val playWindow = mPlayWin
        if (playWindow != null) {
            isRecording = playWindow.isRecording()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
        return isRecording
    }

    /**
     * 设置播放速度
     */
    override fun setPlaySpeed(speed: Float) {
        // The speed goes to the cloud proxy whatever type holds, unchecked.
        if (playCloudProxy != null) {
            playCloudProxy!!.setPlaySpeed(speed)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }
}
