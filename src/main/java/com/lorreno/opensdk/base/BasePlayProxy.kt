/*
 * Forwards zoom, pan, audio, snapshot and recording requests to a PlayWindow that it holds only
 * weakly. The window's 0 return code becomes true. Once the window has been collected, each method
 * logs and returns false, 0f or nothing. Construction installs a CustomGestureDetector, built with
 * this proxy, as the window's touch listener; setOnTouchListener hands a listener on to that
 * detector. doTranslate keeps the last touch point and its time between calls, and turns
 * successive positions into clamped pan steps. createServerParam separately parses a
 * colon-separated stream address into a ServerParam.
 */
package com.lorreno.opensdk.base

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.lorreno.common.log.Logger
import com.lorreno.common.play.PlayWindow
import com.lorreno.opensdk.api.client.ServerParam
import com.lorreno.opensdk.base.gesture.CustomGestureDetector
import com.lorreno.opensdk.data.Call
import com.lorreno.opensdk.data.InterfaceStatisticsData
import com.lorreno.opensdk.media.RunnableRest
import java.lang.ref.WeakReference
import kotlin.math.abs

abstract class BasePlayProxy<T : BasePlayCallback>(playWindow: PlayWindow, winID: Int) : IBasePlayProxy {

    /**
     * Last touch position, in the same units as the surface size, from which doTranslate measures
     * the next pan step; it is updated after every handled move.
     */
    private var preX = 0f
    private var preY = 0f
    /**
     * Time in milliseconds when doTranslate last reset its reference point; it is only written on
     * a reset, so any move more than 300 ms after that reset starts a new reference again.
     */
    private var mCurrentTime: Long = 0
    @JvmField
    protected var handler: Handler
    private val customGestureDetector: CustomGestureDetector
    @JvmField
    protected var mContext: String? = null
    @JvmField
    protected var winID: Int = 0
    internal var playListener: T? = null

    @JvmField
    protected var weakPlayWindow: WeakReference<PlayWindow>

    @JvmField
    var playState: String = "STOPPED"

    init {
        handler = Handler(Looper.getMainLooper())
        weakPlayWindow = WeakReference(playWindow)
        this.winID = winID
        customGestureDetector = CustomGestureDetector(winID, this)
        // The detector gets this proxy and the window ID, and from here on it receives the
        // window's touch events.
        playWindow.setOnTouchListener(customGestureDetector)
    }

    override fun setOnTouchListener(listener: LCOpenSDK_TouchListener?) {
        customGestureDetector.setTouchListener(listener)
    }

    abstract fun setPlayListener(playListener: T)

    /**
     * 自定义触摸事件
     */
    override fun setOnCustomTouchListener(listener: View.OnTouchListener?) {
        val playWindow = weakPlayWindow.get()
        // This replaces the gesture detector on the window, so listeners given to
        // setOnTouchListener get no further events afterwards.
        playWindow?.setOnTouchListener(listener)
    }

    override fun doTranslateBegin(): Boolean {
        val playWindow = weakPlayWindow.get()
        // The let after ?: runs on the proxy itself; it logs and yields false when the window has
        // been collected.
        return playWindow?.onTranslateBegin() ?: let {
            Logger.e(TAG, "PlayWindow is Recycled----------------")
            false
        }
    }

    /**
     * 平移结束触发
     */
    override fun doTranslateEnd(): Boolean {
        val playWindow = weakPlayWindow.get()
        return playWindow?.onTranslateEnd() ?: let {
            Logger.e(TAG, "PlayWindow is Recycled----------------")
            false
        }
    }

    override fun doScale(scale: Float) {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            // Checks the zoom level the step would reach. At current scale 1.5, factor 0.6 gives
            // 0.9, so the view snaps back to identity instead of shrinking below its original
            // size. Factor 1.2 at scale 2 gives 2.4, so it zooms.
            val values = scale * it.scale
            if (values <= 1) {
                it.setIdentity()
            } else {
                // onEZooming receives the step factor, not the product, and each zoom step is
                // followed by onTranslateEnd.
                it.onEZooming(scale)
                it.onTranslateEnd()
            }

        } ?: let {
            Logger.e(TAG, "PlayWindow is Recycled----------------")
        }
    }

    /**
     * Pans the picture, keeping it inside the scaled bounds; a touch after a pause
     * of more than 300 ms only sets the new reference point.
     */
    override fun doTranslate(currentX: Float, currentY: Float) {
        val mPlayWindow = weakPlayWindow.get()
        mPlayWindow?.let { playWindow ->
            val currentTimeMillis = System.currentTimeMillis()
            // A gap of more than 300 ms since mCurrentTime treats this touch as a fresh start: it
            // only records the point and the time, and does not pan.
            if (currentTimeMillis > mCurrentTime + 300) {
                preX = currentX
                preY = currentY
                mCurrentTime = currentTimeMillis
                return
            }
            // Pixel deltas become fractions of half the surface, so a 50 px move right on a 1000
            // px wide surface gives 0.1. Y is subtracted the other way round because screen Y
            // grows downward.
            var differentX: Float = 2 * (currentX - preX) / playWindow.surfaceWidth
            var differentY: Float = 2 * (preY - currentY) / playWindow.surfaceHeight
            val scale = playWindow.scale
            val translateX = playWindow.translateX
            val translateY = playWindow.translateY
            // Keeps the resulting offset within ±(scale − 1). At scale 2 with translateX 0.9, a
            // step of 0.3 would reach 1.2, so it is cut to 0.1. At scale 1 the step just cancels
            // any existing offset.
            if (abs(translateX + differentX) > scale - 1) {
                differentX = if ((differentX + translateX) > 0) {
                    scale - 1 - translateX
                } else {
                    (1 - scale) - translateX
                }
            }
            // Same clamp for the vertical axis.
            if (abs(translateY + differentY) > scale - 1) {
                differentY = if ((differentY + translateY) > 0) {
                    scale - 1 - translateY
                } else {
                    (1 - scale) - translateY
                }
            }
            playWindow.onTranslating(differentX, differentY)
            // Moving the reference after each step makes every later delta incremental, not
            // measured from the start of the touch.
            preX = currentX
            preY = currentY
        } ?: let {
            Logger.e(TAG, "PlayWindow is Recycled----------------")
        }
    }

    override fun getScale(): Float {
        val playWindow = weakPlayWindow.get()
        // Reports 0 rather than 1 when the window has been collected.
        return playWindow?.scale ?: 0f
    }

    /**
     * 播放库的音频开关
     */
    override fun playAudio(): Boolean {
        val playWindow = weakPlayWindow.get()
        if (playWindow != null) {
            // The window reports success as 0; any other code, or a collected window, gives false.
            if (playWindow.playAudio() == 0) {
                return true
            }
        } else {
            Logger.e(TAG, "PlayWindow is Recycled-----------------")
        }
        return false
    }

    override fun stopAudio(): Boolean {
        val playWindow = weakPlayWindow.get()
        if (playWindow != null) {
            if (playWindow.stopAudio() == 0) {
                return true
            }
        } else {
            Logger.e(TAG, "PlayWindow is Recycled----------------")
        }
        return false
    }
    override fun stopAudioEx() {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            // Stops audio through a queued RunnableRest task keyed by the window handle plus
            // "PlayWindow", instead of calling stopAudio directly; the task captures the window
            // strongly.
            val stopAudioEx: RunnableRest = object : RunnableRest() {
                override fun run(sequence: Long) {
                    it.stopAudio()
                }
            }
            RunnableRest.addTask(
                stopAudioEx,
                playWindow.handle.toString() + "PlayWindow",
                1,
                0
            )
        } ?: let {
            Logger.e(TAG, "PlayWindow is Recycled----------------")
        }
    }

    /**
     * 播放库的截图功能
     *
     * @param filePath 调用者提供存储路径
     */
    override fun snapShot(filePath: String): Boolean {
        // The call is counted in the statistics before the window check, so it is recorded even
        // when no snapshot can be taken. Unlike the other methods, a collected window is not
        // logged here.
        InterfaceStatisticsData.getInstance().setCalls(Call("snapShot"))
        var re = false
        val playWindow = weakPlayWindow.get()
        if (playWindow != null) {
            if (playWindow.snapPic(filePath) == 0) {
                re = true
            }
        }
        return re
    }


    override fun startRecord(recordPath: String, recordType: Int, spaceRemain: Long): Boolean {
        // Counted in the statistics even when the window is gone or recording fails.
        InterfaceStatisticsData.getInstance().setCalls(Call("startRecord"))
        val playWindow = weakPlayWindow.get()
        if (playWindow != null) {
            if (playWindow.startRecord(recordPath, recordType, spaceRemain) == 0) {
                return true
            }
        } else {
            Logger.e(TAG, "wrong playState-----------------")
        }
        return false
    }

    override fun stopRecord(): Boolean {
        val playWindow = weakPlayWindow.get()
        if (playWindow != null) {
            if (playWindow.stopRecord() == 0) {
                return true
            }
        } else {
            Logger.e(TAG, "PlayWindow is Recycled--------------")
        }
        return false
    }

    /**
     * Millisecond timestamp as text, so two calls within the same millisecond return the same
     * context.
     */
    fun generateContext(): String = System.currentTimeMillis().toString()


    fun createServerParam(streamAddrs: String): ServerParam? {
        // An empty address yields null before any parsing.
        if (TextUtils.isEmpty(streamAddrs)) {
            return null
        }
        var protocol: String
        var addrs = streamAddrs.split(":").toTypedArray()
        var param = ServerParam()
        when (addrs.size) {
            // A bare host defaults to HTTP on port 80.
            1 -> {
                param.address = addrs[0]
                param.port = 80
                param.protocol = "http"
                protocol = "createServerParam length == 1, parameter: $param"
                Logger.d("BasePlayProxy", protocol)
            }

            2 -> {
                if (addrs[0].startsWith("http")) {
                    if (addrs[1].startsWith("//")) {
                        val replace: String = addrs[1].substring(2)
                        addrs[1] = replace
                    }
                    param.address = addrs[1]
                    param.protocol = addrs[0]
                    if (addrs[0].equals("http", ignoreCase = true)) {
                        param.port = 80
                    } else if (addrs[0].equals("https", ignoreCase = true)) {
                        param.port = 443
                    } else {
                        Logger.e("BasePlayProxy", "invalid proto type")
                        return null
                    }
                } else {
                    // Otherwise the address is host:port. toInt throws NumberFormatException for a
                    // non-numeric port, and any port text ending in 443, such as 8443, selects
                    // https.
                    param.address = addrs[0]
                    param.port = addrs[1].toInt()
                    param.protocol =
                        if (streamAddrs.endsWith("443")) "https" else "http"
                }
                protocol = "createServerParam length == 2, parameter: $param"
                Logger.d("BasePlayProxy", protocol)
            }
            3 -> {
                // Scheme, host and port are taken as given; the scheme is not checked against http
                // or https here.
                if (addrs[1].startsWith("//")) addrs[1] = addrs[1].substring(2)
                param.address = addrs[1]
                param.port = addrs[2].toInt()
                param.protocol = addrs[0]
                protocol = "createServerParam length == 3, parameter: $param"
                Logger.d("BasePlayProxy", protocol)
            }
            else -> {
                Logger.e("BasePlayProxy", "the format of streamAddrs returned by pass-server is invalid")
                return null
            }
        }
        return param
    }

    companion object {
        private const val TAG = "BasePlayProxy"
    }

}
