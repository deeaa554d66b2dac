/*
 * Plays a local video file in a window and handles its recording, audio, snapshots and zoom or pan
 * gestures. initPlayWindow builds a PlayWindow, sets an LCMediaPlayListener on it and registers a
 * PlayLocalProxy as that listener's observer, so window events reach the proxy. Playback,
 * recording, audio and snapshot calls go to the proxy, while rendering, zoom and translate calls
 * go straight to the PlayWindow. Until initPlayWindow has run, each method logs an error and then
 * does nothing, returns false or returns "STOPPED". uninitPlayWindow queues the window's release
 * on RunnableRest, removes the listener's observers and saves the interface statistics.
 */
package com.lorreno.opensdk.media.local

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
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.local.listener.IPlayLocalWindow
import com.lorreno.opensdk.media.local.listener.LCOpenSDK_PlayLocalListener
import kotlin.math.abs

@TargetApi(Build.VERSION_CODES.FROYO)
class LCOpenSDK_PlayLocalWindow : IPlayLocalWindow {

    /**
     * Time in milliseconds when doTranslate last started a new drag. It is 0 at first, so the
     * first drag always counts as a new one.
     */
    private var mCurrentTime: Long = 0

    /**
     * Null until initPlayWindow. Every window-level method checks it before use.
     */
    private var mPlayWin: PlayWindow? = null

    // 播放回调
    private var mPlayListener: LCMediaPlayListener? = null

    /**
     * Built from the window and winID in initPlayWindow. It handles the playback calls and gets
     * window events as an observer of mPlayListener.
     */
    private var playLocalProxy : PlayLocalProxy? = null

    /**
     * Last touch point seen by doTranslate. The next move is measured from here.
     */
    private var preX = 0f
    private var preY = 0f

    /**
     * 初始化播放窗口
     * @param context activity的上下文
     * @param views 窗口view（surfaceView的父布局）
     */
    override fun initPlayWindow(context: Context, views: ViewGroup, winID: Int, useSurfaceView: Boolean) {
        // Start time of this statistics session, stored as a millisecond string. uninitPlayWindow
        // sets the matching endTime.
        InterfaceStatisticsData.getInstance().beginTime = System.currentTimeMillis().toString()
        mPlayWin = PlayWindow(context, views, useSurfaceView)
        // 给播放窗口设置监听器
        mPlayListener = LCMediaPlayListener()
        // The listener is set on the window before the proxy is registered with it. The proxy only
        // gets callbacks that pass through this listener.
        mPlayWin!!.setListener(mPlayListener)
        playLocalProxy = PlayLocalProxy(mPlayWin!!, winID)
        // uninitPlayWindow undoes this with deleteObservers. After that, window events no longer
        // reach the proxy.
        mPlayListener!!.addObserver(playLocalProxy)
        // 上报用户环境数据
        LoginManager.getInstance().configCPacket()
        val internetUtil = InternetUtil.getInstance()
        // User environment data is queued only when the network is available. Otherwise it is not
        // saved by this call.
        if(internetUtil.isNetworkAvailable){
            RunnableRest.ReportDataList.getInstance().saveData(UserEnvironmentData.getInstance())
        }
    }

    /**
     * 释放播放窗口（在Activity.onDestroy()中调用）
     */
    override fun uninitPlayWindow() {
        // A local val lets the queued task hold a non-null window reference. The release then runs
        // from RunnableRest, not from the caller. The task key is the window handle followed by
        // "PlayWindow".
        val playWin = mPlayWin
        if (playWin != null) {
            RunnableRest.addTask(object : RunnableRest() {
                override fun run(i: Long) {
                    playWin.uninit()
                }
            }, playWin.handle.toString() + "PlayWindow", 0, 0)
        } else {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }

        // Observers are removed even when the window was never created. If the listener is null,
        // this step is skipped.
        mPlayListener?.deleteObservers()
        // 最后一次统计数据
        InterfaceStatisticsData.getInstance().endTime = System.currentTimeMillis().toString()
        // Statistics are saved only when at least one interface entry was recorded.
        if (InterfaceStatisticsData.getInstance().map.isNotEmpty()) {
            RunnableRest.ReportDataList.getInstance().saveData(InterfaceStatisticsData.getInstance())
        }
    }

    /**
     * 获得播放状态
     * @return 播放状态，未初始化时为 STOPPED
     */
    override fun getPlayState(): String {
        // The also block is attached only to the fallback value. So the error is logged only when
        // no state comes from the proxy.
        return playLocalProxy?.playState ?: "STOPPED".also {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 暂停播放（异步）
     */
    override fun pauseAsync() {
        // pauseAsync, resumeAsync and seek always pass true for the async flag.
        playLocalProxy?.pause(true)
    }

    /**
     * 恢复播放（异步）
     */
    override fun resumeAsync() {
        playLocalProxy?.resume(true)
    }

    /**
     * 定位录像
     * @param timestamp 定位时间
     */
    override fun seek(timestamp: Long) {
        playLocalProxy?.seek(timestamp, true)
    }

    /**
     * 设置播放库回调数据类型
     * @param type 回调数据类型
     */
    override fun setStreamCallback(type: Int) {
        mPlayWin?.let {
            it.setStreamCallback(type)
        } ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    /**
     * 停止播放本地录像
     */
    override fun stopFilePlay(hasStopRsp: Boolean) {
        // stopFilePlay returns Unit, which is not null, so the log runs only when the proxy is
        // missing.
        playLocalProxy?.stopFilePlay(hasStopRsp) ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    /**
     * 截取图片
     * @param filePath 保存path
     * @return true:成功 false:失败
     */
    override fun snapShot(filePath: String): Boolean {
        // The fallback returns false after logging. The same pattern is used by stopAudio,
        // playAudio, startRecord, stopRecord and isRecording.
        return playLocalProxy?.snapShot(filePath) ?: false.also {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 停止声音
     * @return ture:停止成功 false:停止失败
     */
    override fun stopAudio(): Boolean {
        return playLocalProxy?.stopAudio() ?: false.also {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 开始播放声音
     * @return ture:开始成功 false:开启失败
     */
    override fun playAudio(): Boolean {
        return playLocalProxy?.playAudio() ?: false.also {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 设置私密视频时，是否渲染为黑屏 true：渲染黑屏 false；渲染正常的
     * @param isPrivateData true,false
     */
    override fun setRenderPrivateData(isPrivateData: Boolean) {
        // Each call is logged at error level, even when it succeeds.
        Logger.e(TAG, "setRenderPrivateData b:$isPrivateData")
        mPlayWin?.let {
            it.setRenderPrivateData(isPrivateData)
        } ?: Logger.e(TAG, "PlayWindow 对象为null")
    }

    /**
     * 关闭清屏
     */
    fun hidePlayRander() {
        mPlayWin?.let {
            it.hidePlayRander()
        } ?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 开启清屏
     */
    fun showPlayRander() {
        mPlayWin?.let {
            it.showPlayRander()
        } ?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 设置清屏颜色
     */
    fun setCleanScreenColor(red: Int, green: Int, blue: Int, alpha: Int) {
        mPlayWin?.let {
            // The color is applied with the window's own handle. showPlayRander then shows it
            // right away.
            it.setCleanScreenColor(red, green, blue, alpha, it.handle)
            it.showPlayRander()
        } ?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 开始录像
     * @return true:成功 false:失败
     */
    override fun startRecord(filePath: String, recordType: Int, spaceRemain: Long): Boolean {
        return playLocalProxy?.startRecord(filePath, recordType, spaceRemain) ?: false.also {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 停止录像
     * @return true:录像停止成功 false: 录像停止失败
     */
    override fun stopRecord(): Boolean {
        return playLocalProxy?.stopRecord() ?: false.also {
            Logger.e(TAG, "please first realization initPlayWindow() method")
        }
    }

    /**
     * 停止声音
     */
    override fun stopAudioEx() {
        playLocalProxy?.stopAudioEx() ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    /**
     * 设置智能增强模式
     * @param mode 增强模式，取值 -1 到 4
     * @return true 设置成功 ，false 设置失败
     */
    fun setSEnhanceMode(mode: Int): Boolean {
        return mPlayWin?.let {
            // Accepts modes -1 through 4, inclusive. For example, mode 5 returns false and never
            // reaches the window.
            if (mode in -1..4) {
                it.setSEnhanceMode(mode)
            } else {
                Logger.e(TAG, "mode Invalid parameter")
                false
            }
        } ?: false.also {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 是否处于录像中
     * @return true:处于录像中
     */
    fun isRecording(): Boolean {
        return mPlayWin?.isRecording() ?: false.also {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 播放本地文件
     * @param filePath 本文文件路径
     */
    override fun playFile(filePath: String) {
        playLocalProxy?.playFile(filePath) ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    /**
     * 添加至播放组
     * @param groupId 播放组ID
     * @param isBase 是否是基准
     */
    override fun addToPlayGroup(groupId: Long, isBase: Boolean) {
        // Without a window, the handle falls back to 0L, which is still passed to PlayManager and
        // logged.
        val handle = mPlayWin?.handle ?: 0L
        PlayManager.addToPlayGroup(groupId, isBase, handle)
        Logger.e(TAG, "addToPlayGroup groupId: $groupId  isGroupBase:$isBase  handle:$handle")
    }

    /**
     * 释放子窗口
     */
    fun releaseSubView() {
        mPlayWin?.let {
            it.releaseSubView()
        } ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    /**
     * 触摸监听
     * @param listener LCOpenSDK_TouchListener 触摸监听
     */
    override fun setTouchListener(listener: LCOpenSDK_TouchListener?) {
        playLocalProxy?.setOnTouchListener(listener) ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    /**
     * 双指缩放开始
     */
    fun doEZoomBegin() {
        mPlayWin?.let {
            it.onEZoomBegin()
        } ?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 双指缩放
     * @param factor 缩放因子
     */
    fun doEZooming(factor: Float) {
        mPlayWin?.let {
            it.onEZooming(factor)
        } ?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 双指缩放结束
     */
    fun doEZoomEnd() {
        mPlayWin?.let {
            it.onEZoomEnd()
        } ?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 平移开始
     */
    fun doTranslateBegin(): Boolean {
        return mPlayWin?.let {
            it.onTranslateBegin()
        } ?: false.also {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    /**
     * 平移
     * @param xPixel, yPixel 平移的因子
     */
    fun doTranslating(xPixel: Float, yPixel: Float) {
        mPlayWin?.let {
            it.onTranslating(xPixel, yPixel)
        }?: Logger.e(TAG, "PlayWindow is not initialization")
    }

    /**
     * 平移结束
     */
    fun doTranslateEnd(): Boolean {
        return mPlayWin?.let {
            it.onTranslateEnd()
        } ?: false.also {
            Logger.e(TAG, "PlayWindow is not initialization")
        }
    }

    fun getScale(): Float {
        // Returns 0f, not 1f, when no window exists, so callers cannot treat the result as a real
        // scale then.
        return mPlayWin?.scale ?: 0f
    }

    /**
     * 拖动平移，位移限制在缩放后的画面范围内
     * @param x, y 当前触点坐标
     */
    fun doTranslate(x: Float, y: Float) {
        // If the window is missing, this returns silently with no log.
        mPlayWin?.let {
            val currentTime = System.currentTimeMillis()
            // 距上次事件超过300ms时只记录起点
            if (currentTime > mCurrentTime + 300) {
                preX = x
                preY = y
                mCurrentTime = currentTime
                return
            }
            // The surface width and height count as 2 units each, and the Y sign is flipped
            // because screen Y grows downward. Example: width 1000 and a 250 px move to the right
            // give dx = 0.5.
            var dx = (x - preX) * 2 / it.surfaceWidth
            var dy = -(y - preY) * 2 / it.surfaceHeight
            val nScale = it.scale
            val nTranslateX = it.translateX
            val nTranslateY = it.translateY

            // Keeps translateX + dx within ±(scale − 1). Example: scale 2, translateX 0.8 and dx
            // 0.5 give 1.3 > 1, so dx becomes 1 − 0.8 = 0.2. At scale 1 the limit is 0, so dx
            // becomes −translateX.
            if (abs(nTranslateX + dx) > nScale - 1) {
                dx = if (nTranslateX + dx > 0) {
                    nScale - 1 - nTranslateX
                } else {
                    -nScale + 1 - nTranslateX
                }
            }
            // Same clamp for the vertical axis, using translateY and the same scale limit.
            if (abs(nTranslateY + dy) > nScale - 1) {
                dy = if (nTranslateY + dy > 0) {
                    nScale - 1 - nTranslateY
                } else {
                    -nScale + 1 - nTranslateY
                }
            }
            it.onTranslating(dx, dy)
            // Only the touch point moves forward. The next delta is measured from here, and the
            // drag start time stays as it was.
            preX = x
            preY = y
        }
    }

    /**
     * 快捷缩放因子
     * @param factor 缩放因子
     */
    fun doScale(factor: Float) {
        mPlayWin?.let {
            // If the new scale would be 1 or less, the view is reset instead of zooming out below
            // normal size. Example: scale 1.5 × factor 0.5 = 0.75, so setIdentity runs. Otherwise
            // it zooms, then calls onTranslateEnd.
            if (it.scale * factor <= 1) {
                it.setIdentity()
                return
            } else {
                it.onEZooming(factor)
                it.onTranslateEnd()
            }
        } ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    override fun setPlayLocalListener(listener: LCOpenSDK_PlayLocalListener) {
        playLocalProxy?.setPlayListener(listener) ?: Logger.e(TAG, "please first realization initPlayWindow() method")
    }

    companion object {
        private const val TAG = "LCOpenSDK_PlayRealWindow"

        /**
         * Runs once, on first use of the class, so the SDK is initialized before any instance. The
         * log file goes under the external cache dir when there is one.
         */
        init {
            // The SDK is initialized before the log file is set. The file is capped at 10 × 1024 ×
            // 1024 bytes. The log file is skipped when there is no context or no external cache
            // dir.
            SDKInitializer.initialize()
            ClientEnvironment.getContext()?.externalCacheDir?. let {
                Logger.setLogFile(it.path + "/Logs/LCOpenSDK.log", 10 * 1024 * 1024, 1);
            }
        }

        private fun getTerminalId(context: Context): String? {
            // Reads terminalId from the private "SHARED_InitInfo" preferences, and returns "" when
            // the key is missing.
            val preferences = context.getSharedPreferences("SHARED_InitInfo", Context.MODE_PRIVATE)
            return preferences.getString("terminalId", "")
        }

        private fun saveTerminalId(context: Context, terminalId: String?) {
            val preferences = context.getSharedPreferences("SHARED_InitInfo", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            // commit() writes to the same file and key that getTerminalId reads. It writes on the
            // calling thread, and its boolean result is not used.
            editor.putString("terminalId", terminalId).commit()
        }
    }
}
