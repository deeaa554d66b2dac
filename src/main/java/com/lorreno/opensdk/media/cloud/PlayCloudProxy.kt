/*
 * Plays a cloud-stored recording in one play window and passes that window's player events to a
 * playback listener on the main thread. playCloud builds a CloudPlayParameter and a fresh
 * CloudRecordData report, then queues a PlayCloudRunnableEx under the window's handle key. That
 * task gets device info, fetches the cloud play address, builds a PlayerParam and calls
 * playWindow.play. pause, resume, seek and stopCloud queue their own tasks under the same key,
 * while setPlaySpeed calls the window directly. Events arrive through update and are routed by
 * switchMainThread, and the isSeek and isResume flags decide whether the first PlayBeganEvent
 * saves the report.
 */
package com.lorreno.opensdk.media.cloud

import android.os.Looper
import android.text.TextUtils

import com.lorreno.common.log.Logger
import com.lorreno.common.play.PlayManager
import com.lorreno.common.play.PlayWindow
import com.lorreno.common.play.PlayerParam
import com.lorreno.opensdk.base.BasePlayProxy
import com.lorreno.opensdk.base.event.ConnectInfoConfigEvent
import com.lorreno.opensdk.base.event.PlayBeganEvent
import com.lorreno.opensdk.base.event.PlayFinishedEvent
import com.lorreno.opensdk.base.event.PlayerResultEvent
import com.lorreno.opensdk.base.event.PlayerTimeEvent
import com.lorreno.opensdk.base.event.ProgressStatusEvent
import com.lorreno.opensdk.base.event.ReceiveDataEvent
import com.lorreno.opensdk.base.event.RecordStopEvent
import com.lorreno.opensdk.base.event.ResolutionChangedEvent
import com.lorreno.opensdk.base.event.StreamCallbackEvent
import com.lorreno.opensdk.base.event.StreamLogInfoEvent
import com.lorreno.opensdk.data.Call
import com.lorreno.opensdk.data.CloudRecordData
import com.lorreno.opensdk.data.InterfaceStatisticsData
import com.lorreno.opensdk.data.InternetUtil
import com.lorreno.opensdk.media.Device
import com.lorreno.opensdk.media.LCOpenSDK_ParamCloudRecord
import com.lorreno.opensdk.media.LCOpenSDK_Strore
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.cloud.listener.IPlayCloudProxy
import com.lorreno.opensdk.media.cloud.listener.LCOpenSDK_PlayBackListener
import com.lorreno.opensdk.utils.LCOpenSDK_DeviceInfo_Util

import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

/**
 * Implements Observer so the player can push events through update. playListener, playState,
 * mContext, weakPlayWindow and handler are not declared here and come from the base class.
 */
class PlayCloudProxy : BasePlayProxy<LCOpenSDK_PlayBackListener>, IPlayCloudProxy, Observer {

    /**
     * Report for the latest playCloud call, replaced on each call. End time, code and consume are
     * filled in either on the first PlayBeganEvent or on a failure inside PlayCloudRunnableEx. It
     * also supplies getDeviceId and getChannelId.
     */
    private var cloudRecordData: CloudRecordData? = null
    /**
     * Stays null until the first playCloud. Its replay flag is read by the next playCloud and by
     * the task when it picks a TCM password.
     */
    private var cloudPlayParameter: CloudPlayParameter? = null
    /**
     * Set by resume and cleared by playCloud. While true, PlayBeganEvent does not save the report.
     */
    private var isResume = false
    /**
     * Set by seek and cleared by playCloud, with the same effect on the report as isResume.
     */
    private var isSeek = false
    /**
     * Written by each task run: true only when protocol 3 is chosen.
     */
    private var isTCM = false

    constructor(playWindow: PlayWindow, winID: Int) : super(playWindow, winID) {}

    /**
     * When no playCloud has run yet, the flag is dropped. Otherwise the next playCloud carries it
     * into its new parameter.
     */
    fun setReplay(isReplay: Boolean) {
        if (cloudPlayParameter != null) {
            cloudPlayParameter!!.setReplay(isReplay)
        }
    }

    /**
     * Only two cases become a failure: resultSource 99 with any code, and resultSource 1 with one
     * of the listed codes. For example, code "4" with source 1 calls onPlayFail("4", ..., 1),
     * while code "4" with source 2 is ignored.
     */
    private fun onPlayerResult(context: String, code: String, resultSource: Int) {
        Logger.d(TAG, "onPlayerResult code:$code,resultSource:$resultSource")
        if (resultSource == 99) {
            //平台错误码
            onPlayFail(code, "开放平台错误", resultSource)
        } else if (resultSource == 1 && (code == "0" || code == "4" || code == "7" || code == "11" || code == "13" || code == "15" || code == "14")) {
            //hls错误码
            onPlayFail(code, "hls错误", resultSource)
        }
    }

    /**
     * Consume is end minus begin in milliseconds. For example, begin "1000" and end "1450" give
     * "450". The flags are cleared only inside this branch.
     */
    private fun onPlayerResultSuccessForReport() {
        Logger.d("logitem", "========>onPlayerResultSuccessForReport")
        // The report is saved only for a play started by playCloud. Once seek or resume has set
        // its flag, this branch is skipped and nothing is saved here until the next playCloud.
        if (cloudRecordData != null && !isSeek && !isResume) {
            cloudRecordData!!.endTime = System.currentTimeMillis().toString()
            cloudRecordData!!.code = "Success"
            if (cloudRecordData != null) {
                val end = cloudRecordData!!.endTime.toLong()
                val start = cloudRecordData!!.beginTime.toLong()
                val consume = end - start
                cloudRecordData!!.consume = consume.toString()
            }
            // The window is held weakly. If it has been collected, the two cost fields are left as
            // they were before the report is saved.
            val playWindow = weakPlayWindow?.get()
            if (playWindow != null) {
                cloudRecordData!!.linkCatchUpCost = PlayManager.getLinkCatchUpCost(playWindow.handle)
                cloudRecordData!!.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(playWindow.handle)
            }
            RunnableRest.ReportDataList.getInstance().saveData(cloudRecordData)
            isSeek = false
            isResume = false
        }
    }

    /**
     * Runs on the main thread. With no listener set, every event is dropped, including
     * PlayerResultEvent, so no failure reaches onPlayFail. Event types not listed here are
     * ignored.
     */
    private fun switchMainThread(arg: Any) {
        if (playListener == null) {
            return
        }
        if (arg is PlayerResultEvent) {
            val context = arg.context
            val code = arg.code
            onPlayerResult(context, code, arg.resultSource)
        } else if (arg is ResolutionChangedEvent) {
            if (playListener != null) {
                playListener!!.onResolutionChanged(winID, arg.width, arg.height)
            }
        } else if (arg is PlayBeganEvent) {
            // The report is saved before the state turns PLAYING and before the listener hears
            // onPlayBegin.
            onPlayerResultSuccessForReport()
            playState = "PLAYING"
            if (playListener != null) {
                playListener!!.onPlayBegin(winID, arg.context)
            }
        } else if (arg is RecordStopEvent) {
            if (playListener != null) {
                playListener!!.onRecordStop(winID, arg.context, arg.error)
            }
        } else if (arg is ReceiveDataEvent) {
            if (playListener != null) {
                playListener!!.onReceiveData(winID, arg.context, arg.len)
            }
        } else if (arg is StreamCallbackEvent) {
            if (playListener != null) {
                playListener!!.onStreamCallback(winID, arg.context, arg.data, arg.len)
            }
        } else if (arg is ProgressStatusEvent) {
            if (playListener != null) {
                playListener!!.onProgressStatus(winID, arg.context, arg.logMessage)
            }
        } else if (arg is StreamLogInfoEvent) {
            if (playListener != null) {
                playListener!!.onStreamLogInfo(winID, arg.context, arg.logMessage)
            }
        } else if (arg is ConnectInfoConfigEvent) {
            if (playListener != null) {
                playListener!!.onConnectInfoConfig(winID, arg.context, arg.requestId, arg.ip, arg.localPort, arg.remotePort)
            }
        } else if (arg is PlayFinishedEvent) {
            if (playListener != null) {
                playListener!!.onPlayFinished(winID, arg.context)
            }
        } else if (arg is PlayerTimeEvent) {
            if (playListener != null) {
                playListener!!.onPlayTime(winID, arg.context, arg.playTime)
            }
        }
    }

    /**
     * Returns null before the first playCloud. After that it keeps the last playCloud's device,
     * even after stopCloud.
     */
    override fun getDeviceId(): String? {
        return if (cloudRecordData != null) cloudRecordData!!.did else null
    }

    override fun getChannelId(): Int? {
        return if (cloudRecordData != null) cloudRecordData!!.cid else null
    }

    /**
     * playState changes at once on the calling thread. The callback runs directly on the main
     * thread or is posted to handler. A posted callback checks playListener when it runs, so it
     * sees any listener swapped in between.
     */
    override fun onPlayFail(code: String?, msg: String?, type: Int) {
        playState = "STOPPED"
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            if (playListener != null)
            {
                playListener!!.onPlayFail(winID, code, msg, type)
            }
        }
        else
        {
            handler.post(object : Runnable{
                override fun run() {
                        if (playListener != null) {
                            playListener!!.onPlayFail(winID, code, msg, type)
                        }
                }
            })
        }
    }

    /**
     * Called at the start of PlayCloudRunnableEx.run. It follows the same thread rule as
     * onPlayFail.
     */
    public override fun onPlayLoading() {
        playState = "LOADING"
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            if (playListener != null)
            {
                playListener!!.onPlayLoading(winID)
            }
        }
        else
        {
            handler.post(object : Runnable{
                override fun run() {
                    if (playListener != null)
                    {
                        playListener!!.onPlayLoading(winID)
                    }
                }
            })
        }
    }

    /**
     * Returns silently if the window is gone. The PAUSE state is set before the queued task runs.
     * isAsync picks both the window call and the recorded call name.
     */
    override fun pause(isAsync: Boolean) {
        val playWindow = weakPlayWindow.get() ?: return
        playState = "PAUSE"
        InterfaceStatisticsData.getInstance().calls = Call(if (isAsync) "pauseAsync" else "pause")
        // Every task for one window uses the key handle + "PlayWindow". The integer argument
        // differs for each operation.
        RunnableRest.addTask(object : RunnableRest() {
            override fun run(pos: Long) {
                if (isAsync) {
                    playWindow.pauseAsync()
                } else {
                    playWindow.pause()
                }
            }
        }, playWindow.handle.toString() + "PlayWindow", 5, 0)
    }

    /**
     * The replay flag is read from the previous parameter before it is replaced, so it survives
     * across calls.
     */
    override fun playCloud(paramCloudRecord: LCOpenSDK_ParamCloudRecord, callName: String?) {
        val playWindow = weakPlayWindow.get() ?: return
        InterfaceStatisticsData.getInstance().calls = Call(callName)
        var isReplay = if (cloudPlayParameter != null) cloudPlayParameter!!.isReplay() else false
        val token = paramCloudRecord.accessToken
        val deviceID = paramCloudRecord.deviceID
        val channelId = paramCloudRecord.channelId
        val decryptKey = paramCloudRecord.psk
        val recordRegionId = paramCloudRecord.recordRegionId
        val recordType = paramCloudRecord.recordType
        val startTime = paramCloudRecord.offsetTime
        val timeout = paramCloudRecord.timeout
        cloudPlayParameter = CloudPlayParameter().setToken(token).setDeviceID(deviceID)
            .setChannelID(channelId).setDecryptKey(decryptKey).setRecordRegionId(recordRegionId)
            .setRecordType(recordType).setStartTime(startTime).setTimeout(timeout).setProductId(
                paramCloudRecord.productId
            ).setReplay(isReplay).setPlayToken(paramCloudRecord.playToken)
        // The task copies this new context into PlayerParam. stopCloud replaces it again.
        mContext = generateContext()
        playWindow.showPlayRander()
        val recordData = CloudRecordData()

        // 发送执行任务之前记录播放的开始时间
        recordData.beginTime = System.currentTimeMillis().toString()
        recordData.did = deviceID
        recordData.cid = channelId
        recordData.recordId = recordRegionId
        recordData.clientNetworkType = InternetUtil.getInstance().getNetworkType()
        recordData.mobileVersion = InternetUtil.getInstance().getMobileVersion()
        cloudRecordData = recordData
        // Clearing both flags lets the next PlayBeganEvent save this report.
        isSeek = false
        isResume = false
        // The task receives copies of the values. It still reads cloudProxy.cloudPlayParameter
        // when it runs, so a later playCloud can change the product id and replay flag it sees.
        val cloudRecordRunnableEx = PlayCloudRunnableEx(this, playWindow, token, deviceID, channelId, decryptKey, recordRegionId, recordType, startTime, timeout, paramCloudRecord.playToken)
        RunnableRest.addTask(cloudRecordRunnableEx, playWindow.handle.toString() + "PlayWindow", 1, 0)
    }

    override fun resume(isAsync: Boolean) {
        val playWindow = weakPlayWindow.get() ?: return
        // Set before queueing. The report stays blocked until the next playCloud.
        isResume = true
        InterfaceStatisticsData.getInstance().calls = Call(if (isAsync) "resumeAsync" else "resume")
        RunnableRest.addTask(object : RunnableRest() {
            override fun run(pos: Long) {
                if (isAsync) {
                    playWindow.resumeAsync()
                } else {
                    playWindow.resume()
                }
            }
        }, playWindow.handle.toString() + "PlayWindow", 4, 0)
    }

    /**
     * seekSeconds is passed to the window unchanged. The isSeek flag is set before the task is
     * queued.
     */
    override fun seek(seekSeconds: Long, isAsync: Boolean) {
        val playWindow = weakPlayWindow.get() ?: return
        InterfaceStatisticsData.getInstance().calls = Call(if (isAsync) "seekAsync" else "seek")
        isSeek = true
        RunnableRest.addTask(object : RunnableRest() {
            override fun run(pos: Long) {
                if (isAsync) {
                    playWindow.seekAsync(seekSeconds)
                } else {
                    playWindow.seek(seekSeconds)
                }
            }
        }, playWindow.handle.toString() + "PlayWindow", 3, 0)
    }

    /**
     * Not queued, so it can take effect before tasks that were queued earlier for this window.
     */
    override fun setPlaySpeed(speed: Float) {
        val playWindow = weakPlayWindow.get() ?: return
        InterfaceStatisticsData.getInstance().calls = Call("setPlaySpeed")
        playWindow.setPlaySpeed(speed)
    }

    /**
     * State and context change at once. The render is hidden on the caller's thread before the
     * queued stopAsyncEx runs. With isKeepLastFrame true, the render stays shown.
     */
    override fun stopCloud(isKeepLastFrame: Boolean) {
        val playWindow = weakPlayWindow.get() ?: return
        playState = "STOPPED"
        mContext = generateContext()
        RunnableRest.addTask(object : RunnableRest() {
            override fun run(pos: Long) {
                playWindow.stopAsyncEx(isKeepLastFrame)
            }
        }, playWindow.handle.toString() + "PlayWindow", 2, 0)
        if (!isKeepLastFrame) {
            playWindow.hidePlayRander()
        }
    }

    /**
     * Off the main thread, arg is captured and switchMainThread is posted to handler.
     */
    override fun update(o: Observable, arg: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            switchMainThread(arg)
        } else {
            handler.post { switchMainThread(arg) }
        }
    }

    /**
     * Replaces any earlier listener. Callbacks that are already posted reach the new listener.
     */
    override fun setPlayListener(playListener: LCOpenSDK_PlayBackListener) {
        this.playListener = playListener
    }

    /**
     * Holds the window weakly so a waiting task does not keep it alive. Device and record values
     * are fixed when the task is created.
     */
    class PlayCloudRunnableEx(private val cloudProxy: PlayCloudProxy, window: PlayWindow, val token: String, val deviceID: String, val channelID: Int,
                              var decryptKey: String, val recordRegionId: String, val recordType: Int, var startTime: Int, val timeout: Int, var playToken: String?) : RunnableRest() {

        private val weak: WeakReference<PlayWindow>

        init {
            weak = WeakReference(window)
        }

        /**
         * Order: report loading, get device info, check for a break, fetch the play address, check
         * again, then start play or report failure.
         */
        override fun run(pos: Long) {
            val playWindow = weak.get() ?: return
            cloudProxy.onPlayLoading()

            var devInfo: Device? = null

            // Device info comes from the play token only when the token is non-empty,
            // checkPlayTokenKey passes and the stored key is non-empty. Otherwise devInfo stays
            // null and getDeviceStatus is used.
            if (playToken != null && playToken!!.length > 0 && RunnableRest.checkPlayTokenKey()){
                val key = LCOpenSDK_Strore.getInstance().key
                if (key != null && key!!.length > 0){
                    devInfo = LCOpenSDK_DeviceInfo_Util.PlayTokenToObject(playToken, deviceID, key)
                }
            }

            if (devInfo != null) {
                Logger.d(TAG, "PlayCloud routing new optimize...")
                val ablity = devInfo.getAbility()
                // The encrypt flag is true when the ability string contains "HSEncrypt".
                devInfo.setEncrypt(ablity.contains("HSEncrypt"))
            } else {
                // getDeviceStatus sets mErrorCode and mErrorMsg, and this code treats "0" as
                // success.
                devInfo = getDeviceStatus(token, deviceID, "")
                // When getBreakPoint is true for this pos, run exits with no callback and no saved
                // report.
                if (RunnableRest.getBreakPoint(pos)) {
                    return
                }
                if (mErrorCode != "0") {
                    Logger.e(TAG, "PlayCloudRunnableEx get DeviceInfo failed")
                    //开放平台返回错误,将播放的结果记录在文件中
                    cloudProxy.cloudRecordData?.endTime = System.currentTimeMillis().toString()
                    cloudProxy.cloudRecordData?.code = mErrorCode
                    // A missing report parses as "0", which avoids a null parse.
                    val end = java.lang.Long.parseLong(cloudProxy.cloudRecordData?.endTime ?: "0")
                    val start = java.lang.Long.parseLong(cloudProxy.cloudRecordData?.beginTime ?: "0")
                    val consume = end - start
                    cloudProxy.cloudRecordData?.consume = consume.toString()
                    val reportWindow = cloudProxy.weakPlayWindow?.get()
                    if (reportWindow != null) {
                        cloudProxy.cloudRecordData?.linkCatchUpCost = PlayManager.getLinkCatchUpCost(reportWindow.handle)
                        cloudProxy.cloudRecordData?.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(reportWindow.handle)
                    }
                    RunnableRest.ReportDataList.getInstance().saveData(cloudProxy.cloudRecordData)
                    // Sent as resultSource 99, so it reaches the listener the same way as a
                    // platform error.
                    cloudProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                    return
                }
            }

            if (devInfo != null) {
                val cloudPlayParameter = cloudProxy.cloudPlayParameter
                // The product id is overwritten from the proxy's current parameter on both paths,
                // including the play-token path.
                devInfo.setProductId(cloudPlayParameter?.productId)
            }

            val cloudPlayAddress = getCloudPlayAddress(token, deviceID, channelID, recordRegionId, recordType, if (devInfo != null) devInfo.getProductId() else null)
            if (RunnableRest.getBreakPoint(pos)) {
                return
            }
            // Success needs both code "0" and a non-empty address. Any other result goes to the
            // failure branch below.
            if (mErrorCode == "0" && !TextUtils.isEmpty(cloudPlayAddress)) {
                if (cloudPlayAddress != null) {
                    val slicePrefix: String
                    // An https address selects the encrypt domain for the slice prefix. Any other
                    // address uses the plain record domain.
                    val isHTTPS = cloudPlayAddress.startsWith("https")
                    slicePrefix = if (isHTTPS) {
                        getCloudRecordEncryptDomain(token).toString() + "/openapi/generateDavUrlByPath?deviceId=" + deviceID + "&channelId=" + channelID + "&token=" + token +"&productId=" + if ((devInfo != null) )  devInfo.getProductId() else null
                    } else {
                        getCloudRecordDomain(token).toString() + "/openapi/generateDavUrlByPath?deviceId=" + deviceID + "&channelId=" + channelID + "&token=" + token +"&productId=" + if ((devInfo != null) )  devInfo.getProductId() else null
                    }
                    // the access token is masked before logging
                    Logger.e(TAG, " slicePrefix :: " + if (token.isEmpty()) slicePrefix else slicePrefix.replace(token, "***"))
                    // protocol starts at 0. Encrypted or Easy4ip devices get 1, and an ability
                    // containing "TCM" overrides that with 3. For example, ability "HSEncrypt,TCM"
                    // ends with protocol 3 and encryptMode "3".
                    var devPassword: String? = if (devInfo != null) devInfo.getDevLoginPassword() else null
                    var protocol = 0
                    if (devInfo != null && (devInfo.isEncrypt() || devInfo.isEasy4ipDevice)) {
                        cloudProxy.cloudRecordData?.encryptMode = 1.toString()
                        protocol = 1
                    }
                    if (devInfo != null && devInfo.ability?.contains("TCM") == true) {
                        cloudProxy.cloudRecordData?.encryptMode = 3.toString()
                        protocol = 3
                        val cloudPlayParameter = cloudProxy.cloudPlayParameter
                        // For TCM, a replay uses the caller's decryptKey as the password.
                        // Otherwise the device login password is kept.
                        devPassword = if (cloudPlayParameter != null && cloudPlayParameter.isReplay) decryptKey else devPassword
                    }
                    cloudProxy.isTCM = protocol == 3
                    val playerParam = PlayerParam(cloudPlayAddress, slicePrefix, decryptKey, protocol, startTime, timeout, 0, if (devInfo != null) devInfo.getDevLoginName() else null, devPassword, deviceID,
                            if (devInfo != null) devInfo.getProductId() else null)
                    // Copies the context set by the latest playCloud or stopCloud at the time the
                    // task runs.
                    playerParam.context = cloudProxy.mContext
                    // keys, passwords and the token are masked before logging
                    var loggedParams: String? = playerParam.toJsonString()
                    for (secret in arrayOf(decryptKey, devPassword, token)) {
                        if (!secret.isNullOrEmpty()) loggedParams = loggedParams?.replace(secret, "***")
                    }
                    Logger.d(TAG, "PlayCloudRunnableEx params:" + loggedParams)
                    // The window receives the unmasked JSON. Only the logged copy is masked.
                    playWindow.play(playerParam.toJsonString())
                } else {
                    Logger.e(TAG, " cloudPlayAddress is null...")
                    cloudProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                }
            } else {
                Logger.e(TAG, "PlayCloudRunnableEx get cloud play address failed")
                //开放平台返回错误,将播放的结果记录在文件中
                cloudProxy.cloudRecordData?.endTime = System.currentTimeMillis().toString()
                cloudProxy.cloudRecordData?.code = mErrorCode
                val end = java.lang.Long.parseLong(cloudProxy.cloudRecordData?.endTime ?: "0")
                val start = java.lang.Long.parseLong(cloudProxy.cloudRecordData?.beginTime ?: "0")
                val consume = end - start
                cloudProxy.cloudRecordData?.consume = consume.toString()
                val reportWindow = cloudProxy.weakPlayWindow?.get()
                if (reportWindow != null) {
                    cloudProxy.cloudRecordData?.linkCatchUpCost = PlayManager.getLinkCatchUpCost(reportWindow.handle)
                    cloudProxy.cloudRecordData?.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(reportWindow.handle)
                }
                RunnableRest.ReportDataList.getInstance().saveData(cloudProxy.cloudRecordData)
                // An empty address with code "0" is reported as "-999". Every other case passes
                // the platform code through.
                val errCode = if (TextUtils.isEmpty(cloudPlayAddress) && mErrorCode == "0") "-999" else mErrorCode
                cloudProxy.onPlayFail(errCode, mErrorMsg, 99)
            }
        }
    }

    companion object {
        /**
         * Log tag used by the proxy and by PlayCloudRunnableEx.
         */
        private const val TAG = "LCOpenSDK_PlayCloudProxy"
    }
}
