/*
 * Drives live playback of one device channel in a PlayWindow, and turns the window's events into
 * listener callbacks and retry decisions. playRtspReal stores the request in mRealParameter and
 * opens a RealPlayData report, then queues PlayRealRunnableEx on a task queue keyed by the window
 * handle. That runnable resolves the device, picks P2P, stream-info or MTS addressing, derives the
 * decryption key and starts the player. Window events come in through update, move to the main
 * thread and are dispatched by switchMainThread. A PlayerResultEvent goes to onPlayerResult, which
 * either queues a retry runnable (P2P fallback, Easy4ip or Lorreno replay) or maps the code to
 * onPlayFail. The runnables write back into the proxy's private fields, so mRealParameter, p2pTag
 * and hasGetP2PPortSuccess are shared between the task thread and the main thread.
 */
package com.lorreno.opensdk.media.realtime

import android.os.Looper
import android.text.TextUtils

import com.lorreno.common.crypt.Encrypter
import com.lorreno.common.log.Logger
import com.lorreno.common.login.LoginManager
import com.lorreno.common.play.PlayManager
import com.lorreno.common.play.PlayWindow
import com.lorreno.common.play.PlayerParam
import com.lorreno.opensdk.base.BasePlayProxy
import com.lorreno.opensdk.base.event.ConnectInfoConfigEvent
import com.lorreno.opensdk.base.event.IVSInfoEvent
import com.lorreno.opensdk.base.event.PlayBeganEvent
import com.lorreno.opensdk.base.event.PlayerResultEvent
import com.lorreno.opensdk.base.event.ProgressStatusEvent
import com.lorreno.opensdk.base.event.ReceiveDataEvent
import com.lorreno.opensdk.base.event.RecordStopEvent
import com.lorreno.opensdk.base.event.ResolutionChangedEvent
import com.lorreno.opensdk.base.event.StreamCallbackEvent
import com.lorreno.opensdk.base.event.StreamLogInfoEvent
import com.lorreno.opensdk.data.AudioSampleCfg
import com.lorreno.opensdk.data.Call
import com.lorreno.opensdk.data.InterfaceStatisticsData
import com.lorreno.opensdk.data.InternetUtil
import com.lorreno.opensdk.data.RealPlayData
import com.lorreno.opensdk.media.Device
import com.lorreno.opensdk.media.LCOpenSDK_ParamReal
import com.lorreno.opensdk.media.LCOpenSDK_Strore
import com.lorreno.opensdk.media.LoginListener
import com.lorreno.opensdk.media.ModifyPTZControllerInfo
import com.lorreno.opensdk.media.PTZControllerInfo
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.VideoSampleCfg
import com.lorreno.opensdk.media.realtime.listener.LCOpenSDK_PlayRealListener
import com.lorreno.opensdk.runnable.StopPlayRunnable
import com.lorreno.opensdk.utils.LCOpenSDK_DeviceInfo_Util
import com.lorreno.opensdk.utils.MD5Utils

import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * Holds the live-play session of one window. The proxy observes the PlayWindow and owns the
 * per-play report and the retry parameters, and the nested runnables below read and write its
 * private fields directly.
 */
open class PlayRealProxy(playWindow: PlayWindow, winID: Int) :
    BasePlayProxy<LCOpenSDK_PlayRealListener>(playWindow, winID), IPlayRealProxy, Observer {

    /**
     * Report for the current play. playRtspReal creates it with the start time, device and
     * channel, and the runnables fill in cost, code, stream type and address before passing it to
     * ReportDataList. It is also the source for getDeviceId, getChannelId and the PTZ stream
     * address.
     */
    private var realPlayData: RealPlayData? = null
    /**
     * Copy of the last playRtspReal request, used to rebuild the play on a retry. It is set to
     * null on the MTS path and after a Lorreno replay, which turns off every retry branch in
     * onPlayerResult that needs it.
     */
    private var mRealParameter: RealPlayParameter? = null
    /**
     * Subscription made after a successful Easy4ip replay. Stop and failure remove it, so a later
     * disconnect does not report a failure for a play that has already ended.
     */
    private var loginObserver: LoginListener.ILoginObserver? = null
    /**
     * Set when an Easy4ip P2P address was obtained. RePlayEasy4ipRunnable requires it and clears
     * it, so each fetched address allows one replay.
     */
    private var hasGetP2PPortSuccess = false
    private var isTCM = false
    /**
     * Whether the running stream came over P2P. isP2P reads it, and so does isP2PMax through
     * isP2P. PlayRealRunnableEx sets it just before the player starts, or before the Easy4ip
     * hand-off.
     */
    private var p2pTag = false

    /**
     * True only for a P2P stream that failed with a code that calls for a non-P2P retry: source 0
     * with "3" or "99", or source 5 with "401000" or "503007". For example, source 5 with code
     * "401000" gives true on a P2P play and false on an MTS play.
     */
    private fun isP2PMax(errorCode: String, resultSource: Int): Boolean {
        val thirdReplay = 0 == resultSource && ("3" == errorCode
                || "99" == errorCode)
        val openReplay = 5 == resultSource && ("401000" == errorCode
                || "503007" == errorCode)
        return isP2P() && (thirdReplay || openReplay)
    }

    /**
     * 第三方平台使用Easy4ip重连
     */
    private fun isReplayWithEasy4ip(code: Any?): Boolean {
        // Only platforms 0 and 1 qualify, and only while the request from playRtspReal is still
        // stored. PlayRealRunnableEx copied the platform value from the device before playing.
        if (mRealParameter != null && (mRealParameter!!.platForm == 0 || mRealParameter!!.platForm == 1)) {
            // Codes 4 and 1000 are not replayed.
            if (code != "4" && code != "1000") {
                return true
            }
        }
        return false
    }

    /**
     * 第三方平台使用乐橙重连
     */
    private fun isReplayWithLorreno(code: Any?): Boolean {
        // Platforms 2, 3 and 4 replay through Lorreno only on codes 3 and 99. Other codes fall
        // through to the failure mapping.
        return if (mRealParameter != null && (mRealParameter!!.platForm == 2 || mRealParameter!!.platForm == 3
                        || mRealParameter!!.platForm == 4)) {
            "3" == code || "99" == code
        } else false
    }

    /**
     * Decides what follows a play result. The order matters: the P2P fallback is checked first,
     * then a Lorreno replay, then an Easy4ip replay, and only then is the code mapped to
     * onPlayFail. switchMainThread calls it on the main thread, and PlayRealRunnableEx calls it
     * for Easy4ip devices.
     */
    private fun onPlayerResult(callbackType: String, code: String, resultSource: Int) {
        Logger.d(TAG, "onPlayerResult code:$code  resultSource:$resultSource")

        // Without a live window nothing can be replayed or reported, so the result is dropped.
        val mWindow = weakPlayWindow.get()
        if (mWindow == null) {
            return
        }

        // Takes the non-fallback branch unless this is a P2P-max case with a stored request.
        // Example: source 99 with code "0" from the Easy4ip hand-off is not P2P-max. On platform 1
        // it reaches the Easy4ip replay, and on platform 2 it reaches case 99 and onPlayFail("0").
        if (!isP2PMax(code, resultSource) || mRealParameter == null) {
            if (isReplayWithLorreno(code)) {
                // Stops the current stream before queueing the Lorreno replay.
                stopRtspReal(false)
                // Shows the render view again, since stopRtspReal(false) above hid it, before the
                // replay is queued.
                mWindow.showPlayRander()
                // Queued under the same window key as the first play task, so it runs on that
                // window's queue.
                RunnableRest.addTask(
                    RePlayLorrenoRunnable(this, mWindow),
                    mWindow.handle.toString() + "PlayWindow",
                    1, 0
                )
            } else if (isReplayWithEasy4ip(code)) {
                // No stop is done on this path before the Easy4ip replay is queued.
                mWindow.showPlayRander()
                RunnableRest.addTask(
                    RePlayEasy4ipRunnable(this, mWindow),
                    mWindow.handle.toString() + "PlayWindow",
                    1, 0
                )
            } else {
                // No replay applies, so the source picks the message. Within sources 0 and 5, only
                // the listed codes produce a callback; any other code or source ends without one.
                when (resultSource) {
                    0 -> when (code) {
                        "-1", "99", "0", "1", "3", "7", "12", "101" -> onPlayFail(
                            code,
                            "rtsp\u534f\u8bae\u9519\u8bef",
                            resultSource
                        )
                    }
                    // NetSDK failures report the error number that LoginManager holds for the
                    // device instead of the event's code. An empty device ID is passed when no
                    // request is stored.
                    3 -> onPlayFail(
                        Integer.toString(
                            LoginManager.getInstance().getErrNo(mRealParameter?.deviceID ?: "")
                        ), "NetSDK\u9519\u8bef",
                        resultSource
                    )
                    5 -> when (code) {
                        "-1",
                        "400000",
                        "401000",
                        "403000",
                        "404000",
                        "408000",
                        "500000",
                        "503000",
                        "503001",
                        "503006",
                        "503007",
                        "504000",
                        "1000000",
                        "1000005" -> onPlayFail(
                            code,
                            "\u7f51\u7edc\u5f02\u5e38",
                            resultSource
                        )
                    }
                    // Source 99 is the value used by the runnables and the Easy4ip hand-off, and
                    // every code under it is reported.
                    99 -> onPlayFail(
                        code,
                        "\u5f00\u653e\u5e73\u53f0\u9519\u8bef",
                        resultSource
                    )
                    else -> {
                    }
                }
            }
        } else {
            // P2P fallback: replays the stored request with priorityP2P false, so the runnable
            // skips the P2P address and goes straight to stream-info or MTS addressing. Video talk
            // is not passed, so it takes its default of false.
            RunnableRest.addTask(
                PlayRealRunnableEx(
                    this,
                    mWindow,
                    mRealParameter!!.token,
                    mRealParameter!!.deviceID,
                    mRealParameter!!.decryptKey,
                    mRealParameter!!.channelID,
                    mRealParameter!!.bateMode,
                    mRealParameter!!.isOpt,
                    false,
                    mRealParameter!!.playToken,
                    mRealParameter!!.isOpenAudio,
                    mRealParameter!!.imageSize,
                    mRealParameter!!.productId,
                    mRealParameter!!.isTlsEnable
                ),
                mWindow.handle.toString() + "PlayWindow",
                1,
                0
            )
        }
    }

    /**
     * Completes the report when playback begins. Example: beginTime "1000" and endTime "1350" give
     * consume "350" milliseconds. Nothing is saved when no report was opened by playRtspReal.
     */
    private fun onPlayerResultSuccessForReport() {
        Logger.d(TAG, "========>onPlayerResultSuccessForReport")
        if (null == realPlayData) return
        realPlayData!!.endTime = System.currentTimeMillis().toString()
        realPlayData!!.code = "Success"
        val consume = java.lang.Long.parseLong(realPlayData!!.endTime) - java.lang.Long.parseLong(realPlayData!!.beginTime)
        realPlayData!!.consume = consume.toString()

        // The catch-up and source-switch costs come from PlayManager for this window's handle.
        // They are added only while the window still exists.
        val mWindow = weakPlayWindow?.get()
        mWindow?.let {
            realPlayData!!.linkCatchUpCost = PlayManager.getLinkCatchUpCost(mWindow.handle)
            realPlayData!!.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(mWindow.handle)
        }

        RunnableRest.ReportDataList.getInstance().saveData(realPlayData)
    }

    /**
     * to switch the mainThread
     */
    private fun switchMainThread(arg: Any) {
        // With no listener, every event is dropped, including PlayerResultEvent, so no retry or
        // failure handling runs either.
        if (playListener == null) {
            return
        }

        if (arg is PlayerResultEvent) {
            onPlayerResult(arg.context, arg.code, arg.resultSource)
        } else if (arg is ResolutionChangedEvent) {
            playListener!!.onResolutionChanged(winID, arg.width, arg.height)
        } else if (arg is PlayBeganEvent) {
            // A PlayBeganEvent marks the session as playing and closes the report before the
            // listener is told.
            playState = "PLAYING"
            onPlayerResultSuccessForReport()
            playListener!!.onPlayBegin(winID, arg.context)
        } else if (arg is RecordStopEvent) {
            playListener!!.onRecordStop(winID, arg.context, arg.error)
        } else if (arg is ReceiveDataEvent) {
            playListener!!.onReceiveData(winID, arg.context, arg.len)
        } else if (arg is StreamCallbackEvent) {
            playListener!!.onStreamCallback(winID, arg.context, arg.data, arg.len)
        } else if (arg is IVSInfoEvent) {
            // Parses a PTZ limit report of the form PtzLimitStatus[left, right]. Example:
            // "PtzLimitStatus[1, -1]" gives left "1" and right "-1", so onIVSInfo is called with 2
            // and then with 0. The mapping is left 1 to 2, left -1 to 3, right 1 to 1 and right -1
            // to 0. Any other value, or a list that does not have two items, sends nothing.
            val ivsInfo = arg.ivsInfo
            try {
                if (ivsInfo != null && ivsInfo.contains("PtzLimitStatus")) {
                    val info = ivsInfo.substring(ivsInfo.indexOf("[") + 1, ivsInfo.indexOf("]"))
                    val infoValue = info.replace(" ", "").split(",").toTypedArray()
                    if (infoValue.size == 2) {
                        val lefLimitStatus = infoValue[0]
                        val rightLimitStatus = infoValue[1]
                        if (lefLimitStatus == "1" || lefLimitStatus == "-1") {
                            if (lefLimitStatus == "1") {
                                playListener!!.onIVSInfo(winID, 2)
                            } else {
                                playListener!!.onIVSInfo(winID, 3)
                            }
                        }
                        if (rightLimitStatus == "1" || rightLimitStatus == "-1") {
                            if (rightLimitStatus == "1") {
                                playListener!!.onIVSInfo(winID, 1)
                            } else {
                                playListener!!.onIVSInfo(winID, 0)
                            }
                        }
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else if (arg is ProgressStatusEvent) {
            playListener!!.onProgressStatus(
                winID, arg.context,
                arg.logMessage
            )
        } else if (arg is StreamLogInfoEvent) {
            playListener!!.onStreamLogInfo(
                winID, arg.context,
                arg.logMessage
            )
        } else if (arg is ConnectInfoConfigEvent) {
            playListener!!.onConnectInfoConfig(
                winID, arg.context,
                arg.requestId, arg.ip, arg.localPort, arg.remotePort
            )
        }
    }

    /**
     * Task that resolves a device and starts live play for one request. It writes its results back
     * into realProxy (report, encryption mode, P2P state, platform). It ends with playAsync on the
     * window, with onPlayFail under source 99, or with the Easy4ip hand-off. priorityP2P and
     * decryptKey are vars because run may overwrite them.
     */
    class PlayRealRunnableEx(
        private val realProxy: PlayRealProxy,
        window: PlayWindow,
        val token: String,
        val deviceID: String,
        var decryptKey: String,
        val channelID: Int,
        val bateMode: Int,
        val isOpt: Boolean,
        var priorityP2P: Boolean,
        val playToken: String?,
        val isOpenAudio: Boolean,
        private val imageSize: Int,
        private var productId: String,
        val tlsEnable: Boolean,
        val isSupportVideoTalk: Boolean? = false
    ) : RunnableRest() {
        /**
         * The window is held weakly, so a queued task does not keep it reachable. run does nothing
         * once the window is gone.
         */
        private val weak: WeakReference<PlayWindow>

        /**
         * Runs on the task queue. getBreakPoint(sequence) is checked after each network step, and
         * when it is true the run returns early without any callback.
         */
        override fun run(sequence: Long) {
            Logger.i(TAG, "==== optimaze getStream begain time : priorityP2P:$priorityP2P")
            val mWindow = weak.get()
            if (null != mWindow) {
                var param: PlayerParam
                var device: Device?
                var inkType = "first"

                // Video talk always runs without P2P priority and is never tagged P2P. It also
                // adds fixed audio and video sample configs to the player parameters.
                if (isSupportVideoTalk == true) {
                    priorityP2P = false  // only for video talk now!!!
                }
                var p2pTag = isSupportVideoTalk != true

                var audioSampleCfg: AudioSampleCfg? = null
                var videoSampleCfg: VideoSampleCfg? = null

                if (isSupportVideoTalk == true) {
                    audioSampleCfg = AudioSampleCfg()
                    videoSampleCfg = VideoSampleCfg(240, 320, 2, 2, 15, true)
                }

                // Reports loading before any network work, so the listener sees the state change
                // first.
                realProxy.onPlayLoading()

                // A play token is decoded only when RunnableRest.checkPlayTokenKey passes and a
                // non-empty key is stored. Otherwise device stays null and is fetched from the
                // server below.
                if (playToken != null && playToken.isNotEmpty()) {
                    Logger.d(TAG, "PlayTokenToObject playToken is not null")
                    if (!RunnableRest.checkPlayTokenKey()) {
                        device = null
                    } else {
                        val key = LCOpenSDK_Strore.getInstance().key
                        device = if (key != null && key.isNotEmpty()) {
                            LCOpenSDK_DeviceInfo_Util.PlayTokenToObject(playToken, deviceID, key)
                        } else {
                            null
                        }
                    }
                } else {
                    device = null
                }

                Logger.d(TAG, "PlayTokenToObject device:$device")
                // A decoded token carries no stream request, so channel, request type and stream
                // ID are filled in here and the encrypt marker is chosen by ability. Later checks
                // overwrite the marker, so TCM wins over RTSV, and both win over HSEncrypt.
                if (device != null) {
                    // 优化使用新模式
                    Logger.d(TAG, "playReal routing new optimize...")
                    device.streamInfo.channelId = "" + channelID
                    device.streamInfo.requestType = "real"
                    device.streamInfo.streamId = "" + bateMode
                    if (device.ability.contains("HSEncrypt")) {
                        device.streamInfo.encrypt = "1"
                        device.setEncrypt(true)
                    } else {
                        device.setEncrypt(false)
                    }
                    if (device.ability.contains("RTSV1")) {
                        device.streamInfo.type = "RTSV1"
                        device.streamInfo.encrypt = "2"
                    } else if (device.ability.contains("RTSV2")) {
                        device.streamInfo.type = "RTSV1"
                        device.streamInfo.encrypt = "2"
                    }
                    if (device.ability.contains("TCM")) {
                        device.streamInfo.encrypt = "3"
                    }
                } else {
                    // Example: with isOpt, channel 0 and bateMode 1, the request is "/real/0/1".
                    // Without isOpt the resource is empty.
                    val mediaResource =
                        (if (isOpt) "/real/$channelID/$bateMode" else "")
                    device = getDeviceStatus(token, deviceID, mediaResource)
                    if (getBreakPoint(sequence)) {
                        return
                    }

                    // A failed lookup closes the report with the server code and the elapsed time,
                    // then fails the play under source 99. A missing report uses 0 for both times.
                    if (mErrorCode != "0") {
                        Logger.e(TAG, "playRtspReal get DeviceInfo failed ")
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.endTime = System.currentTimeMillis().toString()
                        }
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.code = mErrorCode
                        }
                        val consume = java.lang.Long.parseLong(
                            realProxy.realPlayData?.endTime ?: "0"
                        ) - java.lang.Long.parseLong(
                            realProxy.realPlayData?.beginTime ?: "0"
                        )
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.consume = consume.toString()
                        }

                        val reportWindow = realProxy.weakPlayWindow?.get()
                        if (reportWindow != null) {
                            realProxy.realPlayData!!.linkCatchUpCost = PlayManager.getLinkCatchUpCost(reportWindow.handle)
                            realProxy.realPlayData!!.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(reportWindow.handle)
                        }

                        RunnableRest.ReportDataList.getInstance().saveData(realProxy.realPlayData)

                        realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                        return
                    }
                }

                Logger.d(TAG, "device.ability: " + device!!.ability)

                device.productId = productId
                device.setTlsEnable(tlsEnable)

                // encryptMode is 0 by default, 1 for encrypted or Easy4ip devices, and 3 for TCM,
                // which overrides 1. The report receives each value as it is set.
                var encryptMode = 0
                if (null != realProxy.realPlayData) {
                    realProxy.realPlayData!!.encryptMode = encryptMode
                }
                if (device.isEncrypt || device.isEasy4ipDevice) {
                    encryptMode = 1
                    if (null != realProxy.realPlayData) {
                        realProxy.realPlayData!!.encryptMode = encryptMode
                    }
                }

                if (device.ability.contains("TCM")) {
                    encryptMode = 3
                    if (null != realProxy.realPlayData) {
                        realProxy.realPlayData!!.encryptMode = encryptMode
                    }
                }

                // isTCM records whether the final mode is 3.
                realProxy.isTCM = encryptMode == 3
                // inkType starts as "first", and TSVS on a non-NVR device makes it "second". For
                // RTSV1 or RTSV2 devices without TSVO, the TSV1/TSV2 check below replaces that
                // result, so such a device without TSV1 or TSV2 ends as "first" even when it has
                // TSVS.
                if (device.ability.contains("TSVS") && device.deviceCatalog != "NVR") {
                    inkType = "second"
                }
                Logger.d(TAG, "444444inkType: $inkType  $priorityP2P")

                if (device.ability.contains("RTSV1") || device.ability.contains("RTSV2")) {
                    if (!device.ability.contains("TSVO")) {
                        inkType = if (device.hasOneOfAbilitys("TSV1", "TSV2")) "second" else "first"
                    }
                }

                // The platform is stored before any addressing, so the retry checks in
                // onPlayerResult see it even when the play fails below.
                if (realProxy.mRealParameter != null) {
                    // Stores the device platform so a later onPlayerResult can choose the Lorreno
                    // or Easy4ip replay.
                    realProxy.mRealParameter!!.setPlatForm(device.platForm)
                }
                // rtspAddress stays null unless P2P priority finds an address, and null sends the
                // run to the fallback below.
                var rtspAddress: String? = null
                if (priorityP2P) {
                    Logger.e(TAG, "PlayRealRunnableEx p2p start")
                    // Easy4ip devices never start the player from this runnable. After the P2P
                    // address is fetched, the play goes to onPlayerResult with code "0" and source
                    // 99. On platforms 0 and 1 that queues RePlayEasy4ipRunnable; on other
                    // platforms it reports a failure.
                    if (device.isEasy4ipDevice) {
                        rtspAddress = getEasy4ipP2PPlayAddress(
                            token, deviceID, channelID, bateMode,
                            device
                        )
                        if (rtspAddress != null) {
                            realProxy.hasGetP2PPortSuccess = true
                        }
                        realProxy.p2pTag = p2pTag
                        // 通过播放结果回调进入Easy4ip重连流程
                        realProxy.onPlayerResult("", "0", 99)
                        return
                    } else {
                        // An RTSV1 or RTSV2 ability sends 1 instead of 0 to getP2PPlayAddress.
                        val isMTS =
                            device.ability.contains("RTSV1") || device.ability.contains("RTSV2")
                        rtspAddress =
                            getP2PPlayAddress(
                                token, deviceID, channelID,
                                encryptMode, bateMode, if (isMTS) 1 else 0, device, inkType,
                                imageSize
                            ) //直播
                    }
                }

                if (getBreakPoint(sequence)) {
                    return
                }
                Logger.d(
                    TAG, "rtspAddress: " + rtspAddress
                            + ",isEasy4ipDevice:" + device.isEasy4ipDevice
                )
                // Fallback when P2P gave no address, for non-Easy4ip devices only. Stream info
                // from the token or the server is tried first, through getRtspUrl. Without it, the
                // MTS path builds a media resource and calls getPlayAddress.
                if (rtspAddress == null && !(device.isEasy4ipDevice)) {
                    if (device.streamInfo != null) {
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.setOptimize(true)
                        }
                        Logger.d(
                            TAG, "streamInfo = " + device
                                .streamInfo.toString()
                        )
                        Logger.d(
                            TAG,
                            "getDeviceStatus, streamAddrs: " + device.streamInfo.streamAddr + ", platform: " + device
                                .platForm + ", channelId: " + device.streamInfo.channelId
                        )

                        rtspAddress = getRtspUrl(
                            device, token, deviceID,
                            realProxy.createServerParam(device.streamInfo.streamAddr), inkType, imageSize
                        )
                    } else { //  走MTS
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.setOptimize(false)
                        }
                        // Clearing the stored request turns off every replay branch in
                        // onPlayerResult for this play, so its failures go straight to the code
                        // mapping.
                        realProxy.mRealParameter = null
                        // Example: an encrypted RTSV1 device on channel 0 with bateMode 1 requests
                        // "/real/0/1/encrypt/RTSV1/assistStream". A TCM device adds "/TCM" before
                        // the suffix.
                        var mediaResource = "/real/$channelID/$bateMode"
                        if (device.isEncrypt) {
                            mediaResource += "/encrypt"
                        }
                        if (device.ability.contains("RTSV1") || device.ability.contains("RTSV2")) {
                            mediaResource += "/RTSV1"
                        }
                        if (device.ability.contains("TCM")) {
                            mediaResource += "/TCM"
                        }
                        mediaResource += "/assistStream"

                        rtspAddress =
                            getPlayAddress(
                                device, mediaResource, token, deviceID,
                                false, inkType, imageSize, device.productId
                            )
                    }

                    Logger.e(TAG, "PlayRealRunnableEx MTS end:$rtspAddress")
                    if (getBreakPoint(sequence)) {
                        return
                    }
                    // A server error or an empty address fails the play. When the server reported
                    // "0" but no address came back, the code sent is "-999". The report is marked
                    // MTS, and marked private when the device has RTSV1 or RTSV2.
                    if (mErrorCode != "0" || TextUtils.isEmpty(rtspAddress)) {
                        Logger.e(TAG, "playRtspReal get play address failed")
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.endTime = System.currentTimeMillis().toString()
                        }

                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.code = mErrorCode
                        }
                        val consume = java.lang.Long.parseLong(
                            realProxy.realPlayData?.endTime ?: "0"
                        ) - java.lang.Long.parseLong(
                            realProxy.realPlayData?.beginTime ?: "0"
                        )
                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.consume = consume.toString()
                        }

                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.streamType = "MTS"
                        }

                        if (null != realProxy.realPlayData) {
                            realProxy.realPlayData!!.setPrivate(
                                device.ability.contains("RTSV1") || device.ability.contains("RTSV2")
                            )
                        }

                        val reportWindow = realProxy.weakPlayWindow?.get()
                        if (reportWindow != null) {
                            realProxy.realPlayData!!.linkCatchUpCost = PlayManager.getLinkCatchUpCost(reportWindow.handle)
                            realProxy.realPlayData!!.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(reportWindow.handle)
                        }

                        RunnableRest.ReportDataList.getInstance().saveData(realProxy.realPlayData)

                        realProxy.onPlayFail(
                            if (TextUtils.isEmpty(rtspAddress) && mErrorCode == "0") "-999" else mErrorCode,
                            mErrorMsg, 99
                        )
                        return
                    }
                    // An address from this fallback is never P2P, so the stream is tagged MTS
                    // below.
                    p2pTag = false
                }

                Logger.d(
                    TAG, "rtspAddress: " + rtspAddress
                            + ",device.platForm:" + device.platForm
                )
                if (rtspAddress != null) {
                    // Platform 2 turns the key into lowercase MD5 hex and then into the Encrypter
                    // secret key, keeping only the reported number of bytes. If computeSecretKey
                    // fails, the encrypter is released and the play fails.
                    if (device.platForm == 2) {
                        try {
                            val md5Key = MD5Utils.getMD5(decryptKey).toLowerCase(Locale.getDefault())

                            val encrypter = Encrypter()
                            encrypter.initEncrypter(0)
                            val btSecretKey = ByteArray(1024)
                            val arrSecretKeyLen = intArrayOf(1024)
                            val bRet = encrypter.computeSecretKey(
                                md5Key, btSecretKey,
                                arrSecretKeyLen
                            )
                            if (!bRet) {
                                Logger.e(TAG, "computeSecretKey failed")
                                encrypter.destroyEncrypter()
                                realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                                return
                            }
                            encrypter.destroyEncrypter()
                            val byteSecretKey = ByteArray(arrSecretKeyLen[0])
                            System.arraycopy(
                                btSecretKey, 0, byteSecretKey, 0,
                                arrSecretKeyLen[0]
                            )
                            // The trimmed key bytes are decoded as UTF-8 and replace decryptKey
                            // for the player. A NoSuchAlgorithmException leaves the original key
                            // in place and play continues.
                            decryptKey = byteSecretKey.toString(Charsets.UTF_8)
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        }
                    } else if (device.platForm == 3 || device.platForm == 4) {
                        // Platforms 3 and 4 use the lowercase MD5 hex of the key when the device
                        // encryption mode is 1, and the device ID otherwise. Every other platform
                        // except 2 keeps the key as given.
                        decryptKey = if (device.encryptMode == 1) {
                            try {
                                MD5Utils.getMD5(decryptKey).toLowerCase(Locale.getDefault())
                            } catch (e: NoSuchAlgorithmException) {
                                e.printStackTrace()
                                decryptKey
                            }
                        } else {
                            deviceID
                        }
                    }
                    val optional =
                        if (device.ability.contains("RTSV1") || device.ability.contains("RTSV2")) 1 else 0
                    // The optional P2P URI is built for every play and passed to each of the
                    // PlayerParam forms below.
                    var optionalP2PUri = getOptionalP2PUri(
                        optional,
                        inkType, channelID, bateMode, encryptMode, imageSize
                    )
                    // There are four PlayerParam forms. RTSV devices on link "second" pass 1 and a
                    // tag of device ID plus channel, for example "D1+2" for device "D1" on channel
                    // 2. On link "first" they pass 0 and an empty tag. Other devices pass login
                    // name and password only when tagged P2P. Only the RTSV forms carry TLS, salt
                    // and the video-talk sample configs.
                    if (device.ability.contains("RTSV1") || device.ability.contains("RTSV2")) {
                        realProxy.realPlayData?.setPrivate(true)
                        if (inkType == "second") {
                            if (p2pTag) {
                                realProxy.realPlayData?.streamType = "P2P"
                            } else {
                                realProxy.realPlayData?.streamType = "MTS"
                            }
                            param = PlayerParam(
                                false, rtspAddress,
                                device.devLoginName, device.devLoginPassword,
                                encryptMode, decryptKey, 0.0,
                                deviceID, "", 1, "${deviceID}+${channelID}", tlsEnable
                                , optionalP2PUri, false, device.salt, audioSampleCfg, videoSampleCfg
                            )
                        } else {
                            if (p2pTag) {
                                realProxy.realPlayData?.streamType = "P2P"
                            } else {
                                realProxy.realPlayData?.streamType = "MTS"
                            }
                            param = PlayerParam(
                                false, rtspAddress,
                                device.devLoginName, device.devLoginPassword,
                                encryptMode, decryptKey, 0.0,
                                deviceID, "", 0, "", tlsEnable, optionalP2PUri,
                                false, device.salt, audioSampleCfg, videoSampleCfg
                            )
                        }
                    } else {
                        realProxy.realPlayData?.setPrivate(false)
                        if (p2pTag) {
                            realProxy.realPlayData?.streamType = "P2P"
                            param = PlayerParam(
                                false, rtspAddress,
                                device.devLoginName, device.devLoginPassword,
                                encryptMode, decryptKey, 0.0, optionalP2PUri, false
                            )
                        } else {
                            realProxy.realPlayData?.streamType = "MTS"
                            param = PlayerParam(
                                false, rtspAddress,
                                encryptMode, decryptKey, 0.0, optionalP2PUri, false
                            )
                        }
                    }
                    // p2pTag reaches the proxy only here, so isP2P describes the stream that was
                    // actually started.
                    realProxy.p2pTag = p2pTag
                    realProxy.realPlayData?.streamAddr = device.streamInfo?.streamAddr
                    param.context = realProxy.mContext
                    Logger.d(
                        TAG,
                        "streamType:" + realProxy.realPlayData?.streamType + "   playerparam.toJsonString: " + param.toJsonString()
                    )
                    // Playback starts asynchronously from the JSON form of the parameters. Audio
                    // is started right after, and only when the request asked for it.
                    mWindow.playAsync(param.toJsonString())
                    if (isOpenAudio) {
                        mWindow.playAudio()
                    }
                } else {
                    // No address on any path ends in a failure with the last server code. This
                    // includes Easy4ip devices without P2P priority.
                    realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                }
            }
        }

        init {
            weak = WeakReference<PlayWindow>(window)
        }
    }

    /**
     * 拉流
     *
     * @param paramReal     拉流参数
     * @param interfaceName 调用的接口名
     */
    override fun playRtspReal(paramReal: LCOpenSDK_ParamReal, interfaceName: String) {
        // Does nothing when the window is gone.
        val mWindow = weakPlayWindow.get() ?: return

        InterfaceStatisticsData.getInstance().calls = Call(interfaceName)

        // The stored request lets onPlayerResult rebuild the play for a retry. Each call replaces
        // the previous one.
        mRealParameter = RealPlayParameter()
            .setToken(paramReal.getAccessToken())
            .setDeviceID(paramReal.getDeviceID())
            .setDecryptKey(paramReal.getPsk())
            .setChannelID(paramReal.getChannelId())
            .setBateMode(paramReal.getBateMode())
            .setIsOpt(paramReal.isOpt())
            .setPlayToken(paramReal.getPlayToken())
            .setOpenAudio(paramReal.isOpenAudio())
            .setImageSize(paramReal.getImageSize())
            .setProductId(paramReal.getProductId())
            .setTlsEnable(paramReal.isTlsEnable)

        // Each play gets a new context, which is copied into every PlayerParam built for it,
        // including replays.
        mContext = generateContext()

        mWindow.showPlayRander()

        // Timing starts here, so consume covers device lookup, addressing and player start-up.
        realPlayData = RealPlayData()
        realPlayData!!.beginTime = System.currentTimeMillis().toString()
        realPlayData!!.cid = paramReal.getChannelId()
        realPlayData!!.did = paramReal.getDeviceID()
        realPlayData!!.setClientNetworkType(InternetUtil.getInstance().getNetworkType())
        realPlayData!!.setMobileVersion(InternetUtil.getInstance().getMobileVersion())

        Logger.d(
            TAG,
            "playRtspReal ==== params:$mRealParameter"
        )
        // The first attempt uses P2P priority only when RunnableRest.isSupportP2P is set. It goes
        // onto this window's queue, like the retries.
        RunnableRest.addTask(
            PlayRealRunnableEx(
                this, mWindow, paramReal.getAccessToken(),
                paramReal.getDeviceID(), paramReal.getPsk(), paramReal.getChannelId(),
                paramReal.getBateMode(), paramReal.isOpt(), RunnableRest.isSupportP2P,
                paramReal.getPlayToken(), paramReal.isOpenAudio(), paramReal.getImageSize(), paramReal.getProductId(),
                paramReal.isTlsEnable(), paramReal.isSupportVideoTalk()
            ),
            mWindow.handle.toString() + "PlayWindow",
            1,
            0
        )
    }

    /**
     * 暂停播放
     *
     * @param isAsync play接口的参数
     */
    fun pause(isAsync: Boolean) {
        val mWindow = weakPlayWindow.get() ?: return

        // The call is recorded under the async or sync name that was used. The window is then
        // paused from its own queue.
        InterfaceStatisticsData.getInstance()
            .calls = Call(if (isAsync) "pauseAsync" else "pause")

        RunnableRest.addTask(object : RunnableRest() {
            public override fun run(sequence: Long) {
                if (isAsync) {
                    mWindow.pauseAsync()
                } else {
                    mWindow.pause()
                }
            }
        }, mWindow.handle.toString() + "PlayWindow",
            5, 0
        )

    }

    /**
     * 重新播放链接恢复播放
     *
     * @param isAsync play接口的参数
     */
    fun resume(isAsync: Boolean) {
        val mWindow = weakPlayWindow.get() ?: return

        // Recorded and queued the same way as pause, with resumeAsync or resume chosen by the
        // flag.
        InterfaceStatisticsData.getInstance()
            .calls = Call(if (isAsync) "resumeAsync" else "resume")

        RunnableRest.addTask(object : RunnableRest() {
            public override fun run(sequence: Long) {
                if (isAsync) {
                    mWindow.resumeAsync()
                } else {
                    mWindow.resume()
                }
            }
        }, mWindow.handle.toString() + "PlayWindow",
            4, 0
        )
    }

    /**
     * 停止拉流
     *
     * @param isStopAsync play接口的参数
     */
    override fun stopRtspReal(isStopAsync: Boolean) {
        val mWindow = weakPlayWindow.get() ?: return

        // Stop sets STOPPED and a fresh context at once, before the queued stop runs.
        playState = "STOPPED"

        mContext = generateContext()

        // Unsubscribing first keeps an Easy4ip disconnect from reporting a failure for a stopped
        // play.
        if (loginObserver != null) {
            LoginListener.getInstance().unSubscribe(loginObserver)
            loginObserver = null
        }

        RunnableRest.addTask(
            StopPlayRunnable(mWindow, isStopAsync),
            mWindow.handle.toString() + "PlayWindow",
            2, 0
        )
        // Only a synchronous stop hides the render view here.
        if (!isStopAsync) {
            mWindow.hidePlayRander()
        }
    }

    /**
     * 控制云台运动
     *
     * @param ptzControllerInfo 云台控制动作
     */
    fun controlMovePTZ(ptzControllerInfo: PTZControllerInfo) {
        // PTZ commands use the stream address recorded during play. Before a play has set it, null
        // is passed.
        val mWindow = weakPlayWindow.get() ?: return

        RunnableRest.addTask(object : RunnableRest() {
            public override fun run(sequence: Long) {
                val modifyPTZControllerInfo = ModifyPTZControllerInfo()
                modifyPTZControllerInfo.actionPTZControl(
                    realPlayData?.streamAddr,
                    ptzControllerInfo
                )
            }
        }, mWindow.handle.toString() + "PlayWindow",
            1, 0
        )
    }

    /**
     * 获取视频对应的设备Id，当播放失败的时候也会返回
     */
    override fun getDeviceId(): String? {
        // Null until playRtspReal has run, and still set after a failure.
        return realPlayData?.did
    }

    /**
     * 获取视频对应的通道Id，当播放失败的时候也会返回
     */
    override fun getChannelId(): Int {
        // Needs playRtspReal to have run first, because the channel is read from its report.
        return realPlayData!!.cid
    }

    /**
     * 是否为P2P拉流
     */
    override fun isP2P(): Boolean {
        return p2pTag
    }

    /**
     * 获取PlayWinow更新的情况
     */
    override fun update(o: Observable, arg: Any) {
        // Window events may come in on any thread, but listener work always runs on the main
        // thread. It runs directly when already there and is posted to the handler otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) { // 执行在主线程
            switchMainThread(arg)
        } else {
            handler.post {
                switchMainThread(arg)
            }
        }
    }

    override fun setPlayListener(playListener: LCOpenSDK_PlayRealListener) {
        this.playListener = playListener
    }

    /**
     * 当播放失败的时候进行处理
     *
     * @param code 错误码
     * @param msg  错误信息
     * @param type 错误来源
     */
    override fun onPlayFail(code: String?, msg: String?, type: Int) {
        // Failure ends the session like a stop. The disconnect observer is dropped and the state
        // becomes STOPPED before the listener hears of it on the main thread.
        if (loginObserver != null) {
            LoginListener.getInstance().unSubscribe(loginObserver)
            loginObserver = null
        }
        playState = "STOPPED"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (playListener != null) {
                playListener!!.onPlayFail(winID, code, msg, type)
            }
        } else {
            handler.post {
                if (playListener != null) {
                    playListener!!.onPlayFail(winID, code, msg, type)
                }
            }
        }
    }

    /**
     * 通知开始加载
     */
    override fun onPlayLoading() {
        // LOADING is set at once. The listener callback moves to the main thread when needed.
        playState = "LOADING"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (playListener != null) {
                playListener!!.onPlayLoading(winID)
            }
        } else {
            handler.post {
                if (playListener != null) {
                    playListener!!.onPlayLoading(winID)
                }
            }
        }
    }

    /**
     * Replays an Easy4ip device through a NetSDK login after a P2P address was obtained. It fails
     * with code "4" when no request is stored or no P2P address was obtained. It asks getNetsdk
     * for a login ID, and after a successful play it watches for disconnects.
     */
    class RePlayEasy4ipRunnable(realProxy: PlayRealProxy, window: PlayWindow) :
        RunnableRest() {
        private val weak: WeakReference<PlayWindow>
        private val realProxy: PlayRealProxy

        override fun run(sequence: Long) {
            val mWindow = weak.get()
            if (mWindow != null) {
                if (null == realProxy.mRealParameter) {
                    Logger.e(
                        TAG,
                        " RePlayEasy4ipRunnable, Replay failed:[The videoParameter is null]"
                    )
                    realProxy.onPlayFail("4", mErrorMsg, 99)
                    return
                }

                if (!realProxy.hasGetP2PPortSuccess) {
                    Logger.e(TAG, " RePlayEasy4ipRunnable, Replay failed:[Get p2p Port failed]")
                    realProxy.onPlayFail("4", mErrorMsg, 99)
                    return
                }

                // Only the error code of the status lookup is used here, and an empty media
                // resource is requested.
                getDeviceStatus(
                    realProxy.mRealParameter!!.token,
                    realProxy.mRealParameter!!.deviceID,
                    ""
                )

                if (getBreakPoint(sequence)) {
                    return
                }
                if (mErrorCode != "0") {
                    realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                    return
                }
                val netsdkID = getNetsdk(
                    realProxy.mRealParameter!!.token,
                    realProxy.mRealParameter!!.deviceID, 0
                )
                // The flag is cleared before playing, so another replay needs a new P2P address
                // first.
                realProxy.hasGetP2PPortSuccess = false
                // A zero login ID fails with code "3", and a non-zero play result fails with "4".
                if (netsdkID != 0L) {
                    val param = PlayerParam(
                        realProxy.mRealParameter!!.channelID,
                        realProxy.mRealParameter!!.bateMode, netsdkID
                    )
                    param.context = realProxy.mContext
                    val res = mWindow.play(param.toJsonString())
                    if (res != 0) {
                        Logger.e(TAG, "RePlayEasy4ipRunnable, real rePlay failed")
                        realProxy.onPlayFail("4", mErrorMsg, 99)
                        return
                    }
                    // The observer reports "4" on a NetSDK disconnect until a stop or failure
                    // unsubscribes it.
                    realProxy.loginObserver = object : LoginListener.ILoginObserver {
                        override fun onLoginResult(code: Int, deviceSn: String, errorCode: Int) {}
                        override fun onNetSDKDisconnect(deviceSn: String) {
                            realProxy.onPlayFail(
                                "4",
                                mErrorMsg,
                                99
                            )
                        }
                    }
                    LoginListener.getInstance()
                        .subscribe(realProxy.loginObserver, realProxy.mRealParameter!!.deviceID)
                } else {
                    realProxy.onPlayFail("3", mErrorMsg, 99)
                }
            }
        }

        init {
            weak = WeakReference(window)
            this.realProxy = realProxy
        }
    }

    /**
     * Replays through the Lorreno server by MTS address, for platforms 2 to 4. Unlike the first
     * play, it always uses link "first", image size -1 for addressing, no "/assistStream" suffix
     * and the device ID as the decryption key.
     */
    class RePlayLorrenoRunnable(realProxy: PlayRealProxy, window: PlayWindow) :
        RunnableRest() {
        private val weak: WeakReference<PlayWindow>
        private val realProxy: PlayRealProxy

        override fun run(sequence: Long) {
            val mWindow = weak.get()
            if (mWindow != null) {
                if (null == realProxy.mRealParameter) {
                    realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                    return
                }
                val device = getDeviceStatus(
                    realProxy.mRealParameter!!.token,
                    realProxy.mRealParameter!!.deviceID, ""
                )
                if (getBreakPoint(sequence)) {
                    return
                }
                if (mErrorCode != "0") {
                    realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                    return
                }
                var mediaResource =
                    "/real/" + realProxy.mRealParameter!!.channelID + "/" + realProxy.mRealParameter!!.bateMode
                // Example: an encrypted TCM device on channel 1 with bateMode 0 requests
                // "/real/1/0/encrypt/TCM".
                if (device.isEncrypt) {
                    mediaResource += "/encrypt"
                }
                if (device.ability.contains("RTSV1") || device.ability.contains("RTSV2")) {
                    mediaResource += "/RTSV1"
                }
                if (device.ability.contains("TCM")) {
                    mediaResource += "/TCM"
                }
                device.setTlsEnable(
                    realProxy.mRealParameter != null && realProxy.mRealParameter!!
                        .isTlsEnable
                )
                val rtspAddress = getPlayAddress(
                    device, mediaResource,
                    realProxy.mRealParameter!!.token,
                    realProxy.mRealParameter!!.deviceID, false, "first", -1, device.productId
                )

                if (getBreakPoint(sequence)) {
                    return
                }

                if (rtspAddress != null) {
                    // encryptMode is 0, 1 when encrypted and 3 when TCM. Easy4ip status does not
                    // count here, unlike in the first play.
                    var encryptMode = 0
                    if (device.isEncrypt) {
                        encryptMode = 1
                    }
                    if (device.ability.contains("TCM")) {
                        encryptMode = 3
                    }
                    val optional =
                        if (device.ability.contains("RTSV1") || device.ability.contains("RTSV2")) 1 else 0
                    var optionalP2PUri = getOptionalP2PUri(
                        optional,
                        "first",
                        realProxy.mRealParameter?.channelID!!,
                        realProxy.mRealParameter?.bateMode!!,
                        encryptMode,
                        realProxy.mRealParameter?.imageSize!!
                    )

                    // PBSV or RTSV devices get the long PlayerParam form with empty login fields,
                    // TLS and salt. Other devices get the short form.
                    val param: PlayerParam = if (device.ability.contains("PBSV1") ||
                        device.ability.contains("RTSV1") ||
                        device.ability.contains("PBSV2") ||
                        device.ability.contains("RTSV2")
                    ) {
                        PlayerParam(
                            false,
                            rtspAddress,
                            "",
                            "",
                            encryptMode,
                            realProxy.mRealParameter!!.deviceID,
                            0.0,
                            realProxy.mRealParameter!!.deviceID,
                            "",
                            0,
                            "",
                            realProxy.mRealParameter!!.isTlsEnable,
                            optionalP2PUri,
                            false,
                            device.salt
                        )
                    } else {
                        PlayerParam(
                            false,
                            rtspAddress,
                            encryptMode,
                            realProxy.mRealParameter!!.deviceID,
                            0.0,
                            optionalP2PUri,
                            false
                        )
                    }
                    param.context = realProxy.mContext
                    realProxy.realPlayData?.streamAddr = device.streamInfo?.streamAddr
                    Logger.d(
                        TAG,
                        "RePlayLorrenoRunnable  " + param.toJsonString()
                    )
                    // Starts the player with the synchronous play call on the task thread.
                    mWindow.play(param.toJsonString())
                } else {
                    realProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                }
                // When the run gets this far, the parameters are cleared whatever the outcome, so
                // onPlayerResult allows one Lorreno replay per playRtspReal.
                realProxy.mRealParameter = null
            }
        }

        init {
            weak = WeakReference(window)
            this.realProxy = realProxy
        }
    }

    companion object {
        /**
         * Log tag shared by the proxy and its nested runnables.
         */
        private const val TAG = "LCOpenSDK_PlayRealProxy"
    }
}
