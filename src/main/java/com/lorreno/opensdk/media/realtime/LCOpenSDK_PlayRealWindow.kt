/*
 * Drives live (real-time) video in one player window by wrapping a PlayWindow, which renders into
 * the caller's ViewGroup, and a PlayRealProxy, which handles stream, recording, snapshot and audio
 * work. initPlayWindow must run first: it builds the PlayWindow, attaches an LCMediaPlayListener
 * to it and registers the proxy as that listener's observer, so player events reach the proxy.
 * Most methods check for null and then either log and return false, null or a default, or do
 * nothing, so calls made before initialization have no effect. Stream calls go through the proxy,
 * while zoom, pan and render calls go straight to the PlayWindow. The drag anchor fields preX,
 * preY and mCurrentTime are shared only by doTranslate. uninitPlayWindow queues the window's
 * teardown on RunnableRest, detaches the observers and saves usage statistics.
 */
package com.lorreno.opensdk.media.realtime

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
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
import com.lorreno.opensdk.media.LCOpenSDK_ParamReal
import com.lorreno.opensdk.media.PTZControllerInfo
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.realtime.listener.IPlayRealWindow
import com.lorreno.opensdk.media.realtime.listener.LCOpenSDK_PlayRealListener

/**
 * LCOpenSDK_PlayRealWindow类继承IPlayRealWindow接口
 */
@TargetApi(Build.VERSION_CODES.FROYO)
class LCOpenSDK_PlayRealWindow : IPlayRealWindow {
    /** 播放器句柄   */
    private var mPlayWin: PlayWindow? = null
    /**
     * Set as the PlayWindow's listener; the proxy observes it, so PlayWindow callbacks reach the
     * proxy through this object until uninitPlayWindow deletes its observers.
     */
    private var mPlayListener: LCMediaPlayListener? = null
    /**
     * Stays null until initPlayWindow, and most stream methods use that null as their "not
     * initialized" check.
     */
    private var playRealProxy: PlayRealProxy? = null

    companion object {
        private const val TAG = "LCOpenSDK_PlayRealWindow"

        /**
         * Runs once, when the class is first loaded, so SDK initialization happens before any
         * window instance is built.
         */
        init {
            SDKInitializer.initialize() // SDK初始化
            ClientEnvironment.getContext()?.externalCacheDir?.let { dir ->
                // This runs once, when the class is first used. The log goes under the external
                // cache dir, capped at 10 * 1024 * 1024 bytes (10 MiB). Without that dir there is
                // no log file.
                Logger.setLogFile(dir.path + "/Logs/LCOpenSDK.log", 10 * 1024 * 1024, 1)
            }
        }

        /**
         * 获取本地终端ID
         *
         * @param context
         * @return
         */
        private fun getTerminalId(context: Context): String? {
            // Reads the "SHARED_InitInfo" preferences with mode 0 (private); a missing key gives
            // the empty-string default rather than null.
            return context.getSharedPreferences("SHARED_InitInfo", 0).getString("terminalId", "")
        }

        /**
         * 保存本地终端ID
         *
         * @param context
         * @param terminalId
         */
        private fun saveTerminalId(context: Context, terminalId: String) {
            // commit() writes synchronously and returns a success flag, which is ignored here.
            context.getSharedPreferences("SHARED_InitInfo", 0).edit().putString("terminalId", terminalId).commit()
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 初始化播放控件
     *
     * @param context    上下文信息
     * @param views      控件视频输出回调
     * @param winID      窗口ID
     * @param bIsOpenGLE 是否使用OpenGL ES
     */
    override fun initPlayWindow(context: Context, views: ViewGroup, winID: Int, bIsOpenGLE: Boolean) {
        // The start time is stored as a millisecond string on a shared singleton; uninitPlayWindow
        // sets the matching end time.
        val instance = InterfaceStatisticsData.getInstance()
        instance.setBeginTime(System.currentTimeMillis().toString())
        // The order matters: the listener needs the window, the proxy wraps the window and its ID,
        // and the proxy only receives player events once it is added as an observer.
        mPlayWin = PlayWindow(context, views, bIsOpenGLE)
        mPlayListener = LCMediaPlayListener()
        mPlayWin!!.setListener(mPlayListener)
        playRealProxy = PlayRealProxy(mPlayWin!!, winID)
        mPlayListener!!.addObserver(playRealProxy)
        LoginManager.getInstance().configCPacket()
        // User environment data is queued for reporting only when the network is available;
        // otherwise nothing is saved.
        val util = InternetUtil.getInstance()
        if (util.isNetworkAvailable) {
            RunnableRest.ReportDataList.getInstance().saveData(UserEnvironmentData.getInstance())
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 卸载播放控件
     */
    override fun uninitPlayWindow() {
        // The local copy is captured by the queued task, so the task tears down this exact
        // PlayWindow even if the field changes later.
        val playWin = mPlayWin
        if (playWin != null) {
            // Teardown runs as a RunnableRest task whose key is the native handle plus
            // "PlayWindow", not as a direct call on the caller's thread.
            RunnableRest.addTask(object : RunnableRest() {
                override fun run(sequence: Long) {
                    playWin.uninit()
                }
            }, playWin.handle.toString() + "PlayWindow", 0, 0)
        } else {
            Logger.e("LCOpenSDK_PlayRealWindow", "please first realization initPlayWindow() method")
        }
        // Removing the observers stops the proxy from receiving further events from the listener.
        if (mPlayListener != null) {
            mPlayListener!!.deleteObservers()
        }
        val instance = InterfaceStatisticsData.getInstance()
        instance.setEndTime(System.currentTimeMillis().toString())
        val map = InterfaceStatisticsData.getInstance().map
        // The statistics object is queued for reporting only when its map holds entries.
        if (!map.isEmpty()) { //上报统计
            RunnableRest.ReportDataList.getInstance().saveData(InterfaceStatisticsData.getInstance())
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 播放函数,实现播放功能
     *
     * @param token       票据信息即Token信息
     * @param deviceID    设备ID
     * @param decryptKey  解密密钥
     * @param nChannelID  通道ID
     * @param nStreamType 码流格式 0：主码流 1：子码流
     * @param bMultiCast  是否采用组播方式
     */
    @Deprecated("此接口不再维护，建议使用传参为LCOpenSDK_ParamReal的接口")
    override fun playRtspReal(token: String, deviceID: String, decryptKey: String, nChannelID: Int, nStreamType: Int, bMultiCast: Boolean) {
        if (playRealProxy != null) {
            // This legacy overload builds a LCOpenSDK_ParamReal with fixed values for the
            // remaining fields ("", true, -1, ""). Note that the constructor takes the channel
            // before the key, unlike this method's own parameter order.
            val param = LCOpenSDK_ParamReal(token, deviceID, nChannelID, decryptKey, "", nStreamType, bMultiCast, true, -1, "")
            // The label string passed to the proxy tells this entry point apart from the other
            // playRtspReal overload.
            playRealProxy!!.playRtspReal(param, "playRtspReal")
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 播放函数,实现播放功能
     *
     * @param paramReal 实时视频播放参数
     */
    override fun playRtspReal(paramReal: LCOpenSDK_ParamReal) {
        Logger.d(TAG, "playRtspReal!")
        if (playRealProxy != null) {
            // Same path as the legacy overload, but the caller supplies the full parameter object
            // and the label is different.
            playRealProxy!!.playRtspReal(paramReal, "playRtspReal_V3.10.0")
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }


    /**
     * IPlayRealWindow接口重写
     * 停止播放
     *
     * @param isNeedSubConfirm 是否需要服务器对停止进行确认
     */
    override fun stopRtspReal(isNeedSubConfirm: Boolean) {
        if (playRealProxy != null) {
            playRealProxy!!.stopRtspReal(isNeedSubConfirm)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 云台控制
     *
     * @param req 云台控制参数
     */
    fun controlMovePTZ(req: PTZControllerInfo) {
        if (playRealProxy != null) {
            playRealProxy!!.controlMovePTZ(req)
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 抓图
     *
     * @param filePath 抓图
     *                 存储路径。
     * @return
     */
    override fun snapShot(filePath: String): Boolean {
        if (playRealProxy != null) {
            // The result is whatever the proxy reports; false is returned only from the
            // uninitialized branch.
            return playRealProxy!!.snapShot(filePath)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
            return false
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 开启视频录制功能
     *
     * @param filePath    录制
     *                    文件存储路径。
     * @param recordType  录制类型
     * @param spaceRemain 剩余空间
     */
    override fun startRecord(filePath: String, recordType: Int, spaceRemain: Long): Boolean {
        if (playRealProxy != null) {
            // Recording is handed to the proxy; without initialization this returns false.
            return playRealProxy!!.startRecord(filePath, recordType, spaceRemain)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
            return false
        }
    }

    /**
     * IPlayRealWindow接口重写
     * 主动停止视频录制功能
     */
    override fun stopRecord(): Boolean {
        if (playRealProxy != null) {
            return playRealProxy!!.stopRecord()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
            return false
        }
    }

    /**
     * Reads the recording flag from the PlayWindow directly rather than asking the proxy.
     */
    fun isRecording(): Boolean {
        if (mPlayWin != null) {
            return mPlayWin!!.isRecording
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
            return false
        }
    }

    /**
     * 为播放窗口添加局部放大功能
     */
    fun doEZoomBegin() {
        // Part of the begin, zooming, end sequence of PlayWindow calls; this begins a local-zoom
        // gesture.
        if (mPlayWin != null) {
            mPlayWin!!.onEZoomBegin()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 为播放窗口添加局部放大功能
     *
     * @param fScale 拖动区域的缩放比
     */
    fun doEZooming(fScale: Float) {
        if (mPlayWin != null) {
            mPlayWin!!.onEZooming(fScale)
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 为播放窗口添加局部放大功能
     */
    fun doEZoomEnd() {
        if (mPlayWin != null) {
            mPlayWin!!.onEZoomEnd()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 恢复播放
     */
    override fun resumeAsync() {
        val proxy = playRealProxy
        if (proxy != null) {
            // Passes true to the proxy; unlike most methods, a missing proxy is ignored silently
            // here with no log.
            proxy.resume(true)
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 暂停播放
     */
    override fun pauseAsync() {
        val proxy = playRealProxy
        // Mirrors resumeAsync: pauses with true and silently does nothing when not initialized.
        if (proxy != null) {
            proxy.pause(true)
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 停止音频播放
     */
    override fun stopAudioEx() {
        val proxy = playRealProxy
        if (proxy != null) {
            proxy.stopAudioEx()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 为播放窗口添加整体缩放功能
     *
     * @param fScale 缩放倍数
     */
    fun doScale(fScale: Float) {
        if (mPlayWin != null) {
            // The check uses the scale the window would reach. For example, current scale 1.2 with
            // fScale 0.8 gives 0.96, so the view resets; fScale 1.5 at scale 1 gives 1.5, so it
            // zooms and then ends any translate.
            if (fScale * mPlayWin!!.scale <= 1) { //如果放大倍数不大于1
                //自适应
                mPlayWin!!.setIdentity()
                return
            } else {
                mPlayWin!!.onEZooming(fScale)
                mPlayWin!!.onTranslateEnd()
            }
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 为播放窗口添加平移功能
     *
     * @param preX 当前触点x坐标
     * @param preY 当前触点y坐标
     */
    fun doTranslate(preX: Float, preY: Float) {
        // Unlike most methods here, this does nothing and logs nothing when the window is missing.
        if (mPlayWin != null) {
            val time = System.currentTimeMillis()
            // mCurrentTime changes only on this branch, so it marks the start of the current 300
            // ms window rather than the last move; a call in a new window only sets the anchor and
            // does not pan.
            if (time > mCurrentTime + 300) { //超过300ms未拖动，重新记录起点
                mCurrentTime = time
                this.preX = preX
                this.preY = preY
                return
            }
            // Converts the pixel delta to a range where the full surface spans 2 units. A 540 px
            // drag on a 1080 px wide surface gives 1.0; the Y term is negated because screen y
            // grows downward.
            var fVx = 2.0f * (preX - this.preX) / mPlayWin!!.surfaceWidth
            var fVy = 2.0f * -(preY - this.preY) / mPlayWin!!.surfaceHeight
            val fScale = mPlayWin!!.scale
            val fTx = mPlayWin!!.translateX
            val fTy = mPlayWin!!.translateY
            // 限制平移不超出放大后的画面边界
            if (Math.abs(fTx + fVx) > fScale - 1) {
                fVx = if (fTx + fVx > 0) fScale - 1 - fTx else 1 - fScale - fTx
            }
            if (Math.abs(fTy + fVy) > fScale - 1) {
                fVy = if (fTy + fVy > 0) fScale - 1 - fTy else 1 - fScale - fTy
            }
            this.mPlayWin!!.onTranslating(fVx, fVy)
            // The anchor moves after each pan, so the next delta is measured from this touch point
            // and not from the start of the gesture.
            this.preX = preX
            this.preY = preY
        }
    }

    /**
     * 开始平移
     *
     * @return
     */
    fun doTranslateBegin(): Boolean {
        // Returns the PlayWindow's own result, or false when there is no window.
        return if (mPlayWin != null) mPlayWin!!.onTranslateBegin() else {
            Logger.e(TAG, "PlayWindow is not initialization")
            false
        }
    }

    /**
     * 结束平移
     *
     * @return
     */
    fun doTranslateEnd(): Boolean {
        return if (mPlayWin != null) mPlayWin!!.onTranslateEnd() else {
            Logger.e(TAG, "PlayWindow is not initialization")
            false
        }
    }

    /**
     * 平移中
     *
     * @param fVx x方向偏移比率
     * @param fVy y方向偏移比率
     */
    fun doTranslating(fVx: Float, fVy: Float) {
        if (mPlayWin != null) {
            // Unlike doTranslate, the offsets are passed through as given, with no pixel
            // conversion or edge clamping.
            mPlayWin!!.onTranslating(fVx, fVy)
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 设置码流回调
     *
     * @param nStreamCount 码流数量
     */
    override fun setStreamCallback(nStreamCount: Int) {
        if (mPlayWin != null) {
            // Configuration goes straight to the PlayWindow, not through the proxy.
            mPlayWin!!.setStreamCallback(nStreamCount)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 设置实时预览监听
     *
     * @param listener 回调监听
     */
    override fun setPlayRealListener(listener: LCOpenSDK_PlayRealListener) {
        if (playRealProxy != null) {
            // The listener is stored on the proxy, so it must be set after initPlayWindow or it is
            // dropped with only a log.
            playRealProxy!!.setPlayListener(listener)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 设置是否渲染私有数据
     *
     * @param b 是否渲染
     */
    override fun setRenderPrivateData(b: Boolean) {
        // Logs at error level on every call, including successful ones.
        Logger.e(TAG, "setRenderPrivateData b:" + b)
        if (mPlayWin != null) {
            mPlayWin!!.setRenderPrivateData(b)
        } else {
            Logger.e(TAG, "PlayWindow 对象为null")
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 获取播放状态
     *
     * @return
     */
    override fun getPlayState(): String {
        // Returns the proxy's state, or "STOPPED" when there is no proxy or it reports null.
        val state = playRealProxy?.playState
        if (state != null) {
            return state
        }
        Logger.e(TAG, "please first realization initPlayWindow() method")
        return "STOPPED" //默认
    }

    /**
     * 设置清屏颜色并显示渲染帧
     *
     * @param nColor 红色分量
     * @param g      绿色分量
     * @param b      蓝色分量
     * @param nAlpha 透明度
     */
    fun setCleanScreenColor(nColor: Int, g: Int, b: Int, nAlpha: Int) {
        if (mPlayWin != null) {
            // The color components go to the window together with its native handle, and the
            // render frame is then shown so the new clear color becomes visible.
            mPlayWin!!.setCleanScreenColor(nColor, g, b, nAlpha, mPlayWin!!.handle)
            mPlayWin!!.showPlayRander()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 设置画面增强模式
     *
     * @param mode 增强模式，取值范围 -1 ~ 4
     */
    fun setSEnhanceMode(mode: Int): Boolean {
        if (mPlayWin != null) {
            // Accepts only −1 through 4 inclusive. For example, mode 5 returns false without
            // reaching the PlayWindow.
            return if (mode >= -1 && mode <= 4) mPlayWin!!.setSEnhanceMode(mode) else {
                Logger.e(TAG, "mode Invalid parameter")
                false
            }
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
            return false
        }
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 获取设备ID
     *
     * @return
     */
    override fun getDeviceId(): String? {
        // Returns null without logging when not initialized, as do getChannelId and isP2P with
        // null and false.
        return if (playRealProxy != null) {
            playRealProxy!!.getDeviceId()
        } else null
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 获取通道ID
     *
     * @return
     */
    override fun getChannelId(): Int? {
        return if (playRealProxy != null) {
            playRealProxy!!.getChannelId()
        } else null
    }

    /**
     * IPlayRealWindow接口重写<br></br>
     * 是否为P2P设备
     *
     * @return
     */
    override fun isP2P(): Boolean {
        return if (playRealProxy != null) {
            playRealProxy!!.isP2P()
        } else false
    }

    override fun setTouchListener(listener: LCOpenSDK_TouchListener?) {
        if (playRealProxy != null) {
            // Touch handling is registered on the proxy rather than on the PlayWindow.
            playRealProxy!!.setOnTouchListener(listener)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    override fun addToPlayGroup(groupId: Long, isGroupBase: Boolean) {
        // Without a window, handle 0 is still passed to PlayManager, so the group call happens in
        // every case.
        var playHandle: Long = 0
        if (mPlayWin != null) {
            playHandle = mPlayWin!!.handle
        }
        PlayManager.addToPlayGroup(groupId, isGroupBase, playHandle)
        Logger.e(TAG, "addToPlayGroup groupId: " + groupId + "  isGroupBase:" + isGroupBase + "  handle:" + playHandle)
    }

    /**
     * 启动音频播放器
     */
    override fun playAudio(): Boolean {
        return if (playRealProxy != null) {
            // Starts audio through the proxy; false when not initialized.
            playRealProxy!!.playAudio()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
            false
        }
    }

    /**
     * 停止音频播放器
     */
    override fun stopAudio(): Boolean {
        return if (playRealProxy != null) {
            // Stops audio through the proxy; false when not initialized.
            playRealProxy!!.stopAudio()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
            false
        }
    }

    /**
     * 设置删除渲染区域子view
     */
    fun releaseSubView() {
        if (mPlayWin != null) {
            // Passed straight to the PlayWindow; logs only when there is no window.
            mPlayWin!!.releaseSubView()
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 隐藏渲染帧
     */
    fun hidePlayRander() {
        if (mPlayWin != null) {
            // Hides the render frame on the PlayWindow; showPlayRander reverses it.
            mPlayWin!!.hidePlayRander()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 显示渲染帧
     */
    fun showPlayRander() {
        if (mPlayWin != null) {
            mPlayWin!!.showPlayRander()
        } else {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun getScale(): Float {
        // Returns 0.0f when not initialized, which no real zoom level produces, so callers can
        // tell the two apart.
        return if (mPlayWin != null) {
            mPlayWin!!.scale
        } else {
            0.0f
        }
    }

    /**
     * Last touch point in pixels used as doTranslate's anchor.
     */
    private var preX: Float = 0.toFloat()
    private var preY: Float = 0.toFloat()
    /**
     * Millisecond timestamp starting at 0, so the first doTranslate call always falls into the
     * "more than 300 ms" branch and only records the anchor.
     */
    private var mCurrentTime: Long = 0
}
