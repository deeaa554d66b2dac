/*
 * Plays a device's stored recordings in one play window. It turns the SDK player's events into
 * listener callbacks and keeps a timing record for reporting. playDevRecord saves the request as a
 * DevicePlayParameter, creates a new DeviceRecordData and queues a DeviceRecordPlayRunnable on the
 * window's task key. That task builds a Device from a play token or from a status request, then
 * queues PlayBackByFileRunnable or PlayBackByTimeRunnable. Each of those picks a P2P or MTS
 * address, derives the decrypt key and starts the player. Player events come back through update,
 * and onPlayerResult can resubmit a failed P2P play once with MTS forced, while pause, resume,
 * seek and stop go on the same task key.
 */
package com.lorreno.opensdk.media.dev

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
import com.lorreno.opensdk.data.DeviceRecordData
import com.lorreno.opensdk.data.InterfaceStatisticsData
import com.lorreno.opensdk.data.InternetUtil
import com.lorreno.opensdk.media.Device
import com.lorreno.opensdk.media.LCOpenSDK_ParamDeviceRecord
import com.lorreno.opensdk.media.LCOpenSDK_Strore
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.cloud.listener.LCOpenSDK_PlayBackListener
import com.lorreno.opensdk.media.dev.listener.IPlayDevProxy
import com.lorreno.opensdk.utils.LCOpenSDK_DeviceInfo_Util
import com.lorreno.opensdk.utils.MD5Utils
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * 设备录像播放代理类
 *
 * 封装设备录像回放/播放逻辑：
 * - 按录像文件播放（PlayBackByFileRunnable）- 通过录像ID播放
 * - 按时间段播放（PlayBackByTimeRunnable）- 通过时间范围播放
 * - 支持暂停、恢复播放、拖动、设置倍速等播放操作
 * - 支持录像播放异常状态回调、日志信息回调
 * - 支持录像播放流回调
 * - 支持播放进度、文件播放时间回调
 */
class PlayDevProxy(playWindow: PlayWindow, winID: Int) :
    BasePlayProxy<LCOpenSDK_PlayBackListener>(playWindow, winID), IPlayDevProxy, Observer {
    /**
     * Timing and outcome record of the current play. Each playDevRecord call replaces it, the
     * runnables and reportPlaySuccess fill it in, and it is then handed to ReportDataList.
     */
    private var deviceRecordData: DeviceRecordData? = null
    /**
     * Copy of the last play request. onPlayerResult can only rebuild a retry while this is
     * non-null, and the runnables also read productId and the TLS flag from it.
     */
    private var playParameter: DevicePlayParameter? = null

    /** 是否是p2p播放 */
    private var p2pTag = false

    /**
     * Set by seek and cleared by playDevRecord. While it is true, reportPlaySuccess does not
     * report, so the restart after a seek is not counted as a new play.
     */
    private var seeking = false

    /**
     * Plays the same role as seeking, but is set by resume.
     */
    private var resuming = false

    /**
     * Set to true only by PlayBackByTimeRunnable, when the Easy4ip P2P address request returns a
     * non-null URL.
     */
    private var hasGetP2PPortSuccess = false

    /**
     * True when the last playback task settled on encryption mode 3 because the device lists the
     * TCM ability.
     */
    private var isTCM = false

    /**
     * Forwards to the saved parameter. It has no effect before the first playDevRecord, or after a
     * runnable has set playParameter to null.
     */
    fun setReplay(isReplay:Boolean) {
        playParameter?.setReplay(isReplay)
    }

    /**
     * 获取设备录像播放通道id
     *
     * Get device recording playback channel ID
     *
     * @return 设备录像播放通道id
     */
    override fun getChannelId():Int?{
        // Null until playDevRecord has created a DeviceRecordData.
        return deviceRecordData?.cid
    }

    /**
     * 获取设备id
     *
     * Get device ID
     *
     * @return 设备ID
     */
    override fun getDeviceId():String?{
        // Comes from the same record as the channel id, so it is also null before the first play.
        return deviceRecordData?.did
    }

    /**
     * 设备录像播放方法
     *
     * 构建播放参数 DevicePlayParameter，初始化播放渲染视图，并提交录像播放任务 DeviceRecordPlayRunnable，
     * 由该任务按录像文件（PlayBackByFileRunnable）或按时间段（PlayBackByTimeRunnable）播放
     *
     * @param paramDeviceRecord 录像播放参数
     *              - access token：鉴权token
     *              - 设备deviceID：设备唯一标识
     *              - 设备psk：设备加密密钥
     *              - 设备通道id：录像通道ID
     *              - 录像文件id
     *              - 开始时间、结束时间（毫秒时间戳）
     *              - 偏移时间
     *              - 清晰度模式
     * @param deviceCallName 接口调用统计名称
     */
    override fun playDevRecord(paramDeviceRecord: LCOpenSDK_ParamDeviceRecord, deviceCallName: String?) {
        // The window is held weakly. If it has been collected, the call does nothing, and not even
        // the statistics entry is written.
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            // The statistics entry is named with the caller-supplied deviceCallName, which may be
            // null.
            InterfaceStatisticsData.getInstance().setCalls(Call(deviceCallName))
            val parameter = DevicePlayParameter()
                .setToken(paramDeviceRecord.accessToken)
                .setDeviceID(paramDeviceRecord.deviceID)
                .setDecryptKey(paramDeviceRecord.psk)
                .setChannelID(paramDeviceRecord.channelId)
                .setFileId(paramDeviceRecord.fileId)
                .setStartTime(paramDeviceRecord.startTime)
                .setEndTime(paramDeviceRecord.endTime)
                .setOffsetTime(paramDeviceRecord.offsetTime)
                .setDefinitionMode(paramDeviceRecord.definitionMode)
                .setOpt(paramDeviceRecord.isOpt)
                .setPlayToken(paramDeviceRecord.playToken)
                .setProductId(paramDeviceRecord.productId)
                .setTlsEnable(paramDeviceRecord.isTlsEnable)
            // Kept so that onPlayerResult can rebuild this exact request with forceMts set when a
            // P2P play has to be retried.
            playParameter = parameter
            // Each play gets a new context. The playback runnables copy it into
            // PlayerParam.context, so the player's events carry it back.
            mContext = generateContext()
            it.showPlayRander()
            // beginTime is a millisecond string. consume is later computed as endTime minus
            // beginTime: for example, begin "1000" and end "3500" give "2500".
            val recordData = DeviceRecordData()
            recordData.beginTime = System.currentTimeMillis().toString()
            recordData.did = paramDeviceRecord.deviceID
            recordData.cid = paramDeviceRecord.channelId
            recordData.isMultiFlag = paramDeviceRecord.multiFlag
            // Network type and mobile version are captured when the request is made, not when
            // playback starts.
            recordData.clientNetworkType = InternetUtil.getInstance().getNetworkType()
            recordData.mobileVersion = InternetUtil.getInstance().getMobileVersion()
            deviceRecordData = recordData
            // Clears both flags so that the coming PlayBeganEvent is reported as a fresh play by
            // reportPlaySuccess.
            seeking = false
            resuming = false
            // Queued under the window key "<handle>PlayWindow" with the values 1 and 0. forceMts
            // is false, so the first attempt may try P2P. The arguments mirror playParameter, so a
            // retry can be rebuilt from it.
            RunnableRest.addTask(
                DeviceRecordPlayRunnable(
                    this,
                    it,
                    paramDeviceRecord.accessToken,
                    paramDeviceRecord.deviceID,
                    paramDeviceRecord.channelId,
                    paramDeviceRecord.psk,
                    paramDeviceRecord.fileId,
                    paramDeviceRecord.startTime,
                    paramDeviceRecord.endTime,
                    paramDeviceRecord.offsetTime,
                    paramDeviceRecord.definitionMode,
                    paramDeviceRecord.isOpt,
                    paramDeviceRecord.playToken, false
                ),
                "" + it.handle + "PlayWindow",
                1, 0
            )
        }
    }

    /**
     * 停止录像播放
     *
     * Stop recording playback
     *
     * @param keepRender 是否保留渲染视图
     */
    override fun stopDevRecord(keepRender: Boolean) {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            // The state is set before the stop is queued, so it already reads STOPPED while the
            // stop task is still pending.
            playState = "STOPPED"
            mContext = generateContext()
            // The stop runs as a task under the same window key as the play tasks, with the value
            // 2, rather than being called directly.
            RunnableRest.addTask(object : RunnableRest() {
                override fun run(timeOut: Long) {
                    it.stopAsyncEx(keepRender)
                }
            }, "" + it.handle + "PlayWindow", 2, 0)
            // The render view is hidden at once on the calling thread, without waiting for the
            // queued stop to run.
            if (!keepRender) {
                it.hidePlayRander()
            }
        }
    }

    /**
     * 是否是p2p播放
     *
     * Whether it is P2P playback
     *
     * @return 是否是p2p播放
     */
    override fun isP2P():Boolean{
        // A playback runnable sets this just before it starts the player. A forced-MTS retry that
        // reaches the player sets it back to false.
        return p2pTag
    }

    /**
     * Observer callback that can arrive on any thread. On the main looper the event is handled
     * inline; on any other thread it is posted to handler, so listener callbacks come from
     * handler's thread rather than from the player's thread.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleEvent(data)
        } else {
            handler.post(object:Runnable{
                override fun run(){
                    handleEvent(data)
                }
            })
        }
    }

    /**
     * Dispatches one player event by its type, and ignores any type not listed. With no listener
     * set, nothing runs, which also skips the P2P retry that onPlayerResult would otherwise start.
     * PlayerResultEvent goes through onPlayerResult; every other event is forwarded together with
     * winID.
     */
    private fun handleEvent(data: Any?){
        val listener: LCOpenSDK_PlayBackListener? = this.playListener
        if(listener == null){
            return
        }
        if (data is PlayerResultEvent) {
            val context = data.context
            val code = data.code
            val resultSource = data.getResultSource()
            onPlayerResult(context,code,resultSource)
        } else if (data is ResolutionChangedEvent) {
            listener.onResolutionChanged(winID,data.width,data.height)
        } else if (data is PlayBeganEvent) {
            // The state and the success report are updated before the listener hears onPlayBegin.
            playState = "PLAYING"
            reportPlaySuccess()
            listener.onPlayBegin(winID,data.context)
        } else if (data is RecordStopEvent) {
            listener.onRecordStop(
                winID,data.context,data.error
            )
        } else if (data is ReceiveDataEvent) {
            listener.onReceiveData(winID, data.context, data.len)
        } else if (data is StreamCallbackEvent) {
            listener.onStreamCallback(winID, data.context, data.data, data.len)
        } else if (data is ProgressStatusEvent) {
            listener.onProgressStatus(winID, data.context, data.logMessage)
        } else if (data is StreamLogInfoEvent) {
            listener.onStreamLogInfo(winID, data.context, data.logMessage)
        } else if(data is ConnectInfoConfigEvent){
            listener.onConnectInfoConfig(winID, data.context, data.requestId, data.ip, data.localPort, data.remotePort)
        } else if(data is PlayFinishedEvent){
            listener.onPlayFinished(winID, data.context)
        } else if(data is PlayerTimeEvent){
            listener.onPlayTime(winID, data.context, data.playTime)
        }
    }

    /**
     * Marks the play STOPPED, then calls the listener inline on the main looper or posts the call
     * to handler. A posted call reads playListener when it runs, so a listener set in between
     * still receives it.
     */
    override fun onPlayFail(code: String?, msg: String?, resultSource: Int) {
        playState = "STOPPED"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playListener?.onPlayFail(winID,code, msg, resultSource)
        } else {
            handler.post(object:Runnable{
                override fun run(){
                    playListener?.onPlayFail(winID,code, msg, resultSource)
                }
            })
        }
    }

    /**
     * Uses the same delivery pattern, with the LOADING state. DeviceRecordPlayRunnable calls this
     * first, before any device lookup.
     */
    override fun onPlayLoading() {
        playState = "LOADING"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playListener?.onPlayLoading(winID)
        } else {
            handler.post(object:Runnable{
                override fun run(){
                    playListener?.onPlayLoading(winID)
                }
            })
        }
    }

    /**
     * playState becomes PAUSE at once, while the actual pause runs later under the window key with
     * the value 5. isAsync chooses between pauseAsync and pause, and also picks the statistics
     * name.
     */
    override fun pause(isAsync: Boolean) {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            playState = "PAUSE"
            InterfaceStatisticsData.getInstance().setCalls(Call(if(isAsync) "pauseAsync" else "pause"))
            RunnableRest.addTask(object : RunnableRest() {
                override fun run(timeOut: Long) {
                    if(isAsync){
                        it.pauseAsync()
                    } else{
                        it.pause()
                    }
                }
            }, "" + it.handle + "PlayWindow", 5, 0)
        }
    }

    /**
     * Sets resuming before the resume is queued with the value 4, so any later PlayBeganEvent for
     * this play is not reported as a new play. isAsync chooses resumeAsync or resume.
     */
    override fun resume(isAsync: Boolean) {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            resuming = true
            InterfaceStatisticsData.getInstance().setCalls(Call(if(isAsync) "resumeAsync" else "resume"))
            RunnableRest.addTask(object : RunnableRest() {
                override fun run(timeOut: Long) {
                    if(isAsync){
                        it.resumeAsync()
                    } else{
                        it.resume()
                    }
                }
            }, "" + it.handle + "PlayWindow", 4, 0)
        }
    }

    /**
     * Sets seeking before the seek is queued with the value 3, so reportPlaySuccess stays quiet
     * for the restart that follows. position is passed unchanged to seek or seekAsync.
     */
    override fun seek(position: Long, isAsync: Boolean) {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            InterfaceStatisticsData.getInstance().setCalls(Call(if(isAsync) "seekAsync" else "seek"))
            seeking = true
            RunnableRest.addTask(object : RunnableRest() {
                override fun run(timeOut: Long) {
                    if(isAsync) it.seekAsync(position) else it.seek(position)
                }
            }, "" + it.handle + "PlayWindow", 3, 0)
        }
    }

    /**
     * Not queued: the rate is applied on the calling thread at once, possibly before play tasks
     * still waiting in the queue have run.
     */
    override fun setPlaySpeed(rate: Float) {
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            InterfaceStatisticsData.getInstance().setCalls(Call("setPlaySpeed"))
            it.setPlaySpeed(rate)
        }
    }

    /**
     * Replaces the listener used by every callback, including posted calls that have not run yet.
     */
    override fun setPlayListener(playListener: LCOpenSDK_PlayBackListener){
        this.playListener = playListener
    }

    /**
     * First stage of a play. It reports loading, resolves a Device and queues the file or time
     * task. The window is held weakly, so if the window has been collected the task ends silently.
     * forceMts is false for a request from playDevRecord and true for the retry from
     * onPlayerResult.
     */
    inner class DeviceRecordPlayRunnable(
        deviceProxy: PlayDevProxy, playWindow: PlayWindow, val token: String,val deviceId: String,val channelId: Int,var decryptKey: String,
        val fileId: String,val startTime: Long, val endTime: Long,val offsetTime: Int,val definitionMode: Int,val isOpt: Boolean,
        val playToken: String?, val forceMts: Boolean) : RunnableRest() {
        private val weakPlayWindow: WeakReference<PlayWindow>
        private val proxy: PlayDevProxy = deviceProxy
        init {
            weakPlayWindow = WeakReference<PlayWindow>(playWindow)
        }

        override fun run(timeOut: Long) {
            val playWindow = weakPlayWindow.get()
            playWindow?.let {
                // Runs on the task thread; onPlayLoading moves the listener call to the main
                // looper when needed.
                proxy.onPlayLoading()
                var device: Device? = null
                // Token route: PlayTokenToObject builds the Device locally only when playToken is
                // non-empty, checkPlayTokenKey passes and the stored key is non-empty. This route
                // makes no status request.
                if (playToken != null && playToken.isNotEmpty() && checkPlayTokenKey()) {
                    val key = LCOpenSDK_Strore.getInstance().key
                    if (key != null && key.isNotEmpty()) {
                        device = LCOpenSDK_DeviceInfo_Util.PlayTokenToObject(playToken, deviceId, key)
                    }
                }
                if(device != null){
                    Logger.d(TAG, "PlayBack routing new optimize...")
                    // A token-built device gets the request's channel, the definition mode as its
                    // stream id, and the raw millisecond times as strings. PlayBackByTimeRunnable
                    // later overwrites the times with formatted ones.
                    if (device.streamInfo != null) {
                        device.streamInfo.channelId = "" + channelId.toString()
                        device.streamInfo.streamId = "" + definitionMode.toString()
                        device.streamInfo.startTime = "" + startTime.toString()
                        device.streamInfo.endTime = "" + endTime.toString()
                    }
                }else{
                    // Otherwise the device status is requested, with an empty path argument.
                    device = getDeviceStatus(token, deviceId,"")
                    // When getBreakPoint(timeOut) returns true, the task stops with no callback
                    // and no report.
                    if (getBreakPoint(timeOut)) {
                        return
                    }
                    // Any code other than "0" counts as a failure. The record is closed with the
                    // code and the duration, window costs are added if the window still exists,
                    // the record is saved, and onPlayFail is called with resultSource 99.
                    if (mErrorCode != "0") {
                        Logger.e(TAG, "PlayBackRunnableEx get DeviceInfo failed")
                        deviceRecordData?.endTime = System.currentTimeMillis().toString()
                        deviceRecordData?.code = mErrorCode
                        // A missing time is read as "0", so the subtraction never converts a null.
                        deviceRecordData?.consume = ((deviceRecordData?.endTime ?: "0").toLong() - (deviceRecordData?.beginTime ?: "0").toLong()).toString()
                        val tmpPw = this@PlayDevProxy.weakPlayWindow?.get()
                        if (tmpPw != null) {
                            deviceRecordData!!.linkCatchUpCost = PlayManager.getLinkCatchUpCost(tmpPw.handle)
                            deviceRecordData!!.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(tmpPw.handle)
                        }
                        RunnableRest.ReportDataList.getInstance().saveData(deviceRecordData)
                        this@PlayDevProxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                        return
                    }
                }
                // productId and the TLS flag come from the saved parameter; TLS defaults to false
                // when playParameter is null.
                device!!.productId = proxy.playParameter?.productId
                device.setTlsEnable(proxy.playParameter?.isTlsEnable ?: false)
                // Devices that are neither Easy4ip nor flagged multi go to PlayBackByFileRunnable,
                // which itself plays by time when fileId is blank. Easy4ip devices and multi
                // requests go to PlayBackByTimeRunnable, which ignores fileId. For example, a
                // multi request that carries a fileId still plays by time.
                if (!device.isEasy4ipDevice && proxy.deviceRecordData?.isMultiFlag != true) {
                    // The next stage is queued under the same window key instead of running
                    // inline. It receives the resolved device, the current deviceRecordData and
                    // the decryptKey as given.
                    RunnableRest.addTask(
                        PlayBackByFileRunnable(
                            proxy,
                            deviceRecordData,
                            it,
                            token,
                            deviceId,
                            decryptKey,
                            channelId,
                            fileId,
                            offsetTime.toDouble(),
                            isOpt,
                            forceMts,
                            playToken,
                            device,
                            startTime,
                            endTime
                        ),
                        it.handle.toString() + "PlayWindow",
                        1, 0
                    )
                } else {
                    RunnableRest.addTask(
                        PlayBackByTimeRunnable(
                            proxy,
                            deviceRecordData,
                            it,
                            token,
                            deviceId,
                            decryptKey,
                            channelId,
                            startTime,
                            endTime,
                            definitionMode,
                            isOpt,
                            forceMts,
                            playToken,
                            device
                        ),
                        it.handle.toString() + "PlayWindow",
                        1, 0
                    )
                }
            }
        }
    }

    /**
     * 按录像文件播放任务
     */
    class PlayBackByFileRunnable(playDevProxy: PlayDevProxy, private val deviceRecordData: DeviceRecordData?,
                                 playWindow: PlayWindow, val token: String, val deviceId: String,
                                 var decryptKey: String,var channelId: Int,val fileId: String, var offsetTime: Double,
                                 val isOpt: Boolean, var forceMts: Boolean, var playToken: String?, var device: Device,
                                 val startTime: Long,val endTime: Long) : RunnableRest() {
        private val weakPlayWindow: WeakReference<PlayWindow>
        /**
         * PlayBackByFileRunnable is nested but not inner, so proxy state such as playParameter,
         * p2pTag, isTCM and mContext is reached through this reference.
         */
        private val proxy: PlayDevProxy = playDevProxy
        init {
            weakPlayWindow = WeakReference<PlayWindow>(playWindow)
        }

        /**
         * Plays one recording by id. It tags the record, completes the device's stream info, sets
         * the encryption mode, tries P2P unless forceMts is set, and otherwise falls back to an
         * MTS address. It then derives the decrypt key from platForm and starts the player with
         * playAsync.
         */
        override fun run(timeOut: Long) {
            val playWindow = weakPlayWindow.get()
            playWindow?.let {
                // The record is marked as a file play, with the fileId as its record id.
                deviceRecordData?.recordType = ("file")
                deviceRecordData?.recordId = (fileId)
                Logger.d(TAG, "PlayBackByFile device:$device")
                // A passed-in device that has stream info gets it filled by initStreamInfo for a
                // request by record id.
                if (device != null) {
                    if (device!!.streamInfo != null) {
                        initStreamInfo()
                    }
                } else {
                    if (playToken != null && playToken!!.isNotEmpty() && checkPlayTokenKey()) {
                        val key = LCOpenSDK_Strore.getInstance().key
                        if (key != null && key.isNotEmpty()) {
                            device = LCOpenSDK_DeviceInfo_Util.PlayTokenToObject(playToken!!, deviceId, key)
                        }
                    }
                    if (device != null) {
                        initStreamInfo()
                    } else {
                        device = getDeviceStatus(token, deviceId,if(isOpt) "/playback/" + fileId else "")
                        if (getBreakPoint(timeOut)) return
                        if (mErrorCode != "0") {
                            Logger.e(TAG, "PlayBackByFileRunnable get DeviceInfo failed")
                            deviceRecordData?.setEndTime(System.currentTimeMillis().toString())
                            deviceRecordData?.setCode(mErrorCode)
                            deviceRecordData?.consume = ((deviceRecordData?.endTime?.toLong() ?: 0) - (deviceRecordData?.getBeginTime()?.toLong() ?: 0)).toString()
                            val tmpPw = proxy.weakPlayWindow?.get()
                            if (tmpPw != null) {
                                deviceRecordData!!.linkCatchUpCost = PlayManager.getLinkCatchUpCost(tmpPw.handle)
                                deviceRecordData!!.streamSourceSwitchCost = PlayManager.getStreamSourceSwitchCost(tmpPw.handle)
                            }
                            RunnableRest.ReportDataList.getInstance().saveData(deviceRecordData)
                            proxy.onPlayFail(mErrorCode,mErrorMsg, 99)
                            return
                        }
                        if (device!!.streamInfo != null) {
                            device!!.streamInfo.channelId = "" + channelId.toString()
                        }
                    }
                }
                // The encryption mode is 0 by default and 1 when the device is encrypted or
                // Easy4ip. It becomes 3 when the abilities contain TCM, which overrides 1. For
                // example, an encrypted device with TCM ends at 3 and is recorded as "3".
                deviceRecordData?.encryptMode = ("0")
                var encryptMode = 0
                if (device!!.isEncrypt || device!!.isEasy4ipDevice) {
                    deviceRecordData?.encryptMode = ("1")
                    encryptMode = 1
                }
                if (device!!.ability.contains("TCM")) {
                    deviceRecordData?.encryptMode=("3")
                    encryptMode = 3
                }
                // Stored on the proxy, so isTCM always reflects the last task that got this far.
                proxy.isTCM = encryptMode == 3
                // The TLS flag is applied again from playParameter, or set to false if the
                // parameter has been cleared.
                device!!.setTlsEnable(proxy.playParameter?.isTlsEnable ?: false)
                Logger.d(TAG, "PlayBackByFileRunnable forceMts:$forceMts")
                var rtspAddress: String? = null
                var isP2p = false
                // With forceMts set, the P2P request is skipped and rtspAddress stays null, which
                // sends the play to MTS. The PBSV argument is 1 when the device lists PBSV1 or
                // PBSV2, and 0 otherwise.
                if (!forceMts) {
                    rtspAddress = getP2PPlayAddress(token, deviceId, encryptMode,fileId,if(device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2")) 1 else 0,device)
                }
                // Checked again after the P2P request, with the same silent stop as before.
                if (getBreakPoint(timeOut)) return
                Logger.d(TAG, "PlayBackByFileRunnable rtspAddress:$rtspAddress  ,platForm" + device!!.platForm)
                // A null address means P2P was skipped or returned nothing. A device with stream
                // info gets an RTSP URL from createServerParam(streamAddr) and is marked
                // optimized. Any other device is marked not optimized and gets a play address for
                // a path built from the record id or the time range.
                if (rtspAddress == null) {
                    if (device!!.streamInfo != null) {
                        deviceRecordData?.isOptimize = (true)
                        rtspAddress = getRtspUrl(device,token, deviceId, proxy.createServerParam(device!!.streamInfo.streamAddr), "first", -1)
                    } else {
                        deviceRecordData?.isOptimize = (false)
                        // Clearing playParameter means onPlayerResult cannot retry this play, and
                        // setReplay does nothing from here on.
                        proxy.playParameter = null
                        // A blank fileId falls back to a time range. For channel 2 on an encrypted
                        // PBSV device the path becomes "/playback/2/<start>-<end>/encrypt/PBSV1",
                        // with both times formatted as yyyy_MM_dd_HH_mm_ss in Latin digits and the
                        // default time zone.
                        var playBackConfig: String = if(TextUtils.isEmpty(fileId)){ // 以时间播放
                            val sdf: DateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH)
                            val start = sdf.format(Date(startTime))
                            val end = sdf.format(Date(endTime))
                            "/playback/" + channelId + "/" + start + "-" + end
                        } else{ // 以录像id播放
                            "/playback/" + fileId
                        }
                        // Suffixes are added in the order encrypt, PBSV1, TCM. For example, an
                        // encrypted PBSV2 device with TCM playing record id r gets
                        // "/playback/r/encrypt/PBSV1/TCM".
                        if (device!!.isEncrypt) playBackConfig += "/encrypt"

                        if (device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2")) playBackConfig += "/PBSV1"

                        if (device!!.ability.contains("TCM")) playBackConfig += "/TCM"
                        // This call passes false, "first", -1 and the device's productId as they
                        // stand.
                        rtspAddress = getPlayAddress(device, playBackConfig, token, deviceId,false,"first",-1, device!!.productId)
                    }
                    if (getBreakPoint(timeOut)) return
                    // Fails when the code is not "0" or the address is empty. An empty address
                    // with code "0" is reported as "-999". Before saving, the record also notes
                    // whether the device is PBSV and marks the stream type as MTS.
                    if (mErrorCode != "0" || TextUtils.isEmpty(rtspAddress)) {
                        Logger.e(TAG, "PlayBackByFileRunnable get playBack address failed")
                        deviceRecordData?.setEndTime(System.currentTimeMillis().toString())
                        deviceRecordData?.setCode(mErrorCode)
                        deviceRecordData?.setConsume(((deviceRecordData?.getEndTime()?.toLong() ?: 0) - (deviceRecordData?.getBeginTime()?.toLong() ?: 0)).toString())
                        deviceRecordData?.setPrivate(device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2"))
                        deviceRecordData?.setStreamType("MTS")
                        val tmpPw = proxy.weakPlayWindow?.get()
                        if (tmpPw != null) {
                            deviceRecordData!!.setLinkCatchUpCost(PlayManager.getLinkCatchUpCost(tmpPw.handle))
                            deviceRecordData!!.setStreamSourceSwitchCost(PlayManager.getStreamSourceSwitchCost(tmpPw.handle))
                        }
                        RunnableRest.ReportDataList.getInstance().saveData(deviceRecordData)
                        proxy.onPlayFail(
                            if (TextUtils.isEmpty(rtspAddress) && mErrorCode == "0") "-999" else mErrorCode,
                            mErrorMsg, 99)
                        return
                    }
                } else {
                    // P2P returned an address, so isP2p is set and the MTS fallback is skipped.
                    isP2p = true
                }
                if (rtspAddress != null) {
                    // Derives the key from platForm. With 2, the lowercase MD5 hex of decryptKey
                    // goes to Encrypter.computeSecretKey with a 1024-byte buffer. Afterwards
                    // keyLengthbyte[0] gives the length to keep: if it is 32, the first 32 bytes
                    // are decoded as UTF-8 into the new key. With 3 or 4, see below. Any other
                    // platForm value keeps the key as given.
                    if (device!!.platForm == 2) {
                        try {
                            val enCryptResult = MD5Utils.getMD5(decryptKey)
                            val md5Key = enCryptResult.lowercase(Locale.getDefault())
                            val encrypter = Encrypter()
                            encrypter.initEncrypter(0)
                            val secretKey = ByteArray(1024)
                            val keyLengthbyte = intArrayOf(1024)
                            val result = encrypter.computeSecretKey(
                                md5Key,
                                secretKey,
                                keyLengthbyte
                            )
                            // On failure the encrypter is released and the play fails.
                            if (!result) {
                                Logger.e("key", "computeSecretKey failed")
                                encrypter.destroyEncrypter()
                                proxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                                return
                            }
                            encrypter.destroyEncrypter()
                            val decryptKeyBytes = ByteArray(keyLengthbyte[0])
                            System.arraycopy(secretKey, 0, decryptKeyBytes, 0, keyLengthbyte[0])
                            decryptKey = String(decryptKeyBytes)
                        } catch (e: NoSuchAlgorithmException) {
                            // If MD5 is unavailable, only the stack trace is printed and
                            // decryptKey keeps its previous value.
                            e.printStackTrace()
                        }
                    } else if (device!!.platForm == 3 || device!!.platForm == 4) {
                        // This checks the device's own encryptMode field, not the local
                        // encryptMode worked out above. Mode 1 uses the lowercase MD5 hex as the
                        // key; any other mode uses the device id.
                        if (device!!.encryptMode == 1) {
                            try {
                                val enCryptResult = MD5Utils.getMD5(decryptKey)
                                decryptKey = enCryptResult.lowercase(Locale.getDefault())
                            } catch (e: NoSuchAlgorithmException) {
                                e.printStackTrace()
                            }
                        } else {
                            decryptKey = deviceId
                        }
                    }
                    // PBSV devices use the long PlayerParam form, with login name, password,
                    // device id, TLS flag and salt; this form is the same for P2P and MTS apart
                    // from the stream type recorded. Other devices pass login details only for
                    // P2P, and plain MTS passes just the address, mode, key and offset.
                    var playerparam: PlayerParam
                    if (device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2")) {
                        deviceRecordData?.setPrivate(true)
                        if (isP2p) {
                            deviceRecordData?.setStreamType("P2P")
                            playerparam = PlayerParam(true, rtspAddress, device!!.devLoginName, device!!.devLoginPassword, encryptMode, decryptKey, offsetTime, deviceId, "", 0, "", device!!.isTlsEnable, device!!.salt)
                        } else{
                            deviceRecordData?.setStreamType("MTS")
                            playerparam = PlayerParam(true, rtspAddress, device!!.devLoginName, device!!.devLoginPassword,encryptMode, decryptKey, offsetTime, deviceId, "", 0, "", device!!.isTlsEnable, device!!.salt)
                        }
                    } else {
                        deviceRecordData?.setPrivate(false)
                        if (isP2p) {
                            deviceRecordData?.setStreamType("P2P")
                            playerparam = PlayerParam(true, rtspAddress, device!!.devLoginName, device!!.devLoginPassword, encryptMode, decryptKey, offsetTime)
                        } else{
                            deviceRecordData?.setStreamType("MTS")
                            playerparam = PlayerParam(true, rtspAddress, encryptMode, decryptKey, offsetTime)
                        }
                    }
                    // The context ties the player's events to this play. p2pTag is set before the
                    // player starts, so shouldRetryP2P sees the route that was actually used.
                    playerparam.context = proxy.mContext
                    proxy.p2pTag = isP2p
                    Logger.d(TAG, "playerparam ready")
                    // Started asynchronously with the JSON form of the parameter, unlike the time
                    // task, which calls play.
                    it.playAsync(playerparam.toJsonString())
                } else{
                    proxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                }
            }
        }

        /**
         * Fills in stream info for a request by record id, and resets isEncrypt from the HSEncrypt
         * ability, which decides the encryption mode computed afterwards. The encrypt code becomes
         * "1" for HSEncrypt, then "2" for PBSV1 or PBSV2 (with type "PBSV1"), then "3" for TCM.
         * Each later rule overrides the earlier one, so HSEncrypt together with TCM ends at "3".
         */
        private fun initStreamInfo() {
            Logger.d(TAG, "PlayBackByFile initStreamInfo")
            if(device!!.streamInfo == null) return
            device!!.streamInfo.requestType = "playbackByRecordId"
            device!!.streamInfo.recordId = fileId
            device!!.streamInfo.channelId = "" + channelId.toString()
            if (device!!.ability.contains("HSEncrypt")) {
                device!!.streamInfo.encrypt = "1"
                device!!.isEncrypt = true
            } else{
                device!!.isEncrypt = false
            }
            if (device!!.ability.contains("PBSV1")) {
                device!!.streamInfo.type = "PBSV1"
                device!!.streamInfo.encrypt = "2"
            } else if (device!!.ability.contains("PBSV2")) {
                device!!.streamInfo.type = "PBSV1"
                device!!.streamInfo.encrypt = "2"
            }
            if (device!!.ability.contains("TCM")) {
                device!!.streamInfo.encrypt = "3"
            }
        }
    }

    /**
     * Plays a time range. It follows the file task's steps, with these differences: the range is
     * formatted once, Easy4ip devices use their own P2P request, the offset is always 0.0, and the
     * player is started with play instead of playAsync.
     */
    class PlayBackByTimeRunnable(playDevProxy: PlayDevProxy, private val deviceRecordData: DeviceRecordData?,
                                 playWindow: PlayWindow, private val token: String, private val deviceId: String,
                                 private var decryptKey: String,private val channelId: Int,private val startTime: Long,
                                 private val endTime: Long,private val definitionMode: Int,private val isOpt: Boolean,
                                 private val forceMts: Boolean,private val playToken: String?, private var device: Device) : RunnableRest() {
        private val weakPlayWindow: WeakReference<PlayWindow>
        private val proxy: PlayDevProxy = playDevProxy
        init {
            weakPlayWindow = WeakReference<PlayWindow>(playWindow)
        }

        override fun run(timeOut: Long) {
            // Both ends are formatted as yyyy_MM_dd_HH_mm_ss in the default time zone, with
            // Locale.ENGLISH keeping the digits Latin. These strings are reused for the record id,
            // the stream info and the playback path.
            val sdf: DateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH)
            val start = sdf.format(Date(startTime))
            val end = sdf.format(Date(endTime))
            val playWindow = weakPlayWindow.get()
            playWindow?.let {
                deviceRecordData?.setRecordType("time")
                // The record id is the two formatted times joined by "-".
                deviceRecordData?.setRecordId(start + "-" + end)
                Logger.d(TAG, "PlayBackByTime  startTime:" + startTime + "  start:" + start + " device:" + device)
                // A passed-in device with stream info gets the formatted range, definition mode
                // and channel from initStreamInfo.
                if (device != null) {
                    if (device!!.streamInfo != null) {
                        initStreamInfo(start, end)
                    }
                } else {
                    if (playToken != null && playToken.isNotEmpty() && checkPlayTokenKey()) {
                        val key = LCOpenSDK_Strore.getInstance().key
                        if (key != null && key.isNotEmpty()) {
                            device =
                                LCOpenSDK_DeviceInfo_Util.PlayTokenToObject(playToken, deviceId, key)
                        }
                    }
                    if (device != null) {
                        initStreamInfo(start, end)
                    } else {
                        device = getDeviceStatus(token, deviceId,
                                if(isOpt) "/playback/" + channelId + "/" + start + "-" + end else ""
                        )
                        if(getBreakPoint(timeOut)) return
                        if (mErrorCode != "0") {
                            Logger.e(TAG, "PlayBackByTimeRunnable get DeviceInfo failed")
                            deviceRecordData?.setEndTime(System.currentTimeMillis().toString())
                            deviceRecordData?.setCode(mErrorCode)
                            deviceRecordData?.setConsume(((deviceRecordData?.getEndTime()?.toLong() ?: 0) - (deviceRecordData?.getBeginTime()?.toLong() ?: 0)).toString())
                            val tmpPw = proxy.weakPlayWindow?.get()
                            if (tmpPw != null) {
                                deviceRecordData!!.setLinkCatchUpCost(PlayManager.getLinkCatchUpCost(tmpPw.handle))
                                deviceRecordData!!.setStreamSourceSwitchCost(PlayManager.getStreamSourceSwitchCost(tmpPw.handle))
                            }
                            RunnableRest.ReportDataList.getInstance().saveData(deviceRecordData)
                            proxy.onPlayFail(mErrorCode,mErrorMsg, 99)
                            return
                        }
                        if (device!!.streamInfo != null) {
                            device!!.streamInfo.streamId = "" + definitionMode.toString()
                        }
                    }
                }
                // The mode rules match the file task: 0, then 1 for encrypted or Easy4ip devices,
                // then 3 for TCM.
                deviceRecordData?.setEncryptMode("0")
                var encryptMode = 0
                if (device!!.isEncrypt || device!!.isEasy4ipDevice) {
                    deviceRecordData?.setEncryptMode("1")
                    encryptMode = 1
                }
                if (device!!.ability.contains("TCM")) {
                    deviceRecordData?.setEncryptMode("3")
                    encryptMode = 3
                }
                // Overwrites whatever value an earlier playback task left on the proxy.
                proxy.isTCM = encryptMode == 3
                device!!.setTlsEnable(proxy.playParameter?.isTlsEnable ?: false)
                Logger.d(TAG, "PlayBackByTime forceMts:$forceMts")
                var rtspAddress: String? = null
                var isP2p = false
                // Unless MTS is forced, a non-Easy4ip device requests a P2P address with the
                // channel, encryption flag, definition mode, formatted range and PBSV flag. An
                // Easy4ip device calls getEasy4ipP2PPlayAddress instead, and a non-null result
                // sets hasGetP2PPortSuccess on the proxy.
                if (!forceMts){
                    if (!device!!.isEasy4ipDevice) {
                        rtspAddress = getP2PPlayAddress(token, deviceId, channelId, device!!.isEncrypt, false, definitionMode, start, end, if(device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2")) 1 else 0,device)
                    } else {
                        val easy4ipUrl = getEasy4ipP2PPlayAddress(token, deviceId, channelId, start, end, device)
                        if(easy4ipUrl != null){
                            proxy.hasGetP2PPortSuccess = true
                        }
                    }
                }
                // Checked after the P2P request, with the same silent stop as in the first stage.
                if (getBreakPoint(timeOut)) return
                Logger.d(TAG, "PlayBackByTime rtspAddress00000:$rtspAddress   ,platForm" + device!!.platForm)
                // The MTS fallback is taken only by non-Easy4ip devices. An Easy4ip device goes to
                // the else branch and is marked P2P.
                if (rtspAddress == null && !device!!.isEasy4ipDevice) {
                    if (device!!.streamInfo != null) {
                        deviceRecordData?.setOptimize(true)
                        rtspAddress = getRtspUrl(device,token, deviceId, proxy.createServerParam(device!!.streamInfo.streamAddr), "first", -1)
                    } else {
                        deviceRecordData?.setOptimize(false)
                        proxy.playParameter = null
                        // The path holds the channel and the formatted range. It then gets the
                        // same suffixes, in the same order, as the file task.
                        var playBackConfig = "/playback/" + channelId + "/" + start + "-" + end
                        if (device!!.isEncrypt) playBackConfig += "/encrypt"

                        if (device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2")) playBackConfig += "/PBSV1"

                        if (device!!.ability.contains("TCM")) playBackConfig += "/TCM"
                        rtspAddress = getPlayAddress(device, playBackConfig, token, deviceId,false,"first",-1,device!!.productId)
                    }
                    if (getBreakPoint(timeOut)) return
                    // Same failure rule as the file task: a non-"0" code or an empty address, with
                    // "-999" reported when the address is empty but the code is "0".
                    if (mErrorCode != "0" || TextUtils.isEmpty(rtspAddress)) {
                        Logger.e(TAG, "PlayBackByTimeRunnable get play address failed")
                        deviceRecordData?.setEndTime(System.currentTimeMillis().toString())
                        deviceRecordData?.setCode(mErrorCode)
                        deviceRecordData?.setConsume(((deviceRecordData?.getEndTime()?.toLong() ?: 0) - (deviceRecordData?.getBeginTime()?.toLong() ?: 0)).toString())
                        deviceRecordData?.setPrivate(device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2"))
                        deviceRecordData?.setStreamType("MTS")
                        val tmpPw = proxy.weakPlayWindow?.get()
                        if (tmpPw != null) {
                            deviceRecordData!!.setLinkCatchUpCost(PlayManager.getLinkCatchUpCost(tmpPw.handle))
                            deviceRecordData!!.setStreamSourceSwitchCost(PlayManager.getStreamSourceSwitchCost(tmpPw.handle))
                        }
                        RunnableRest.ReportDataList.getInstance().saveData(deviceRecordData)
                        proxy.onPlayFail(
                            if (TextUtils.isEmpty(rtspAddress) && mErrorCode == "0") "-999" else mErrorCode,
                            mErrorMsg, 99)
                        return
                    }
                } else {
                    isP2p = true
                }
                Logger.d(TAG, "PlayBackByTime rtspAddress11111:$rtspAddress   ,platForm" + device!!.platForm)
                // Key derivation follows PlayBackByFileRunnable step for step, including the
                // platForm checks and the fallback to the device id.
                if (rtspAddress != null) {
                    if (device!!.platForm == 2) {
                        try {
                            val enCryptResult = MD5Utils.getMD5(decryptKey)
                            val md5Key = enCryptResult.lowercase(Locale.getDefault())
                            val encrypter = Encrypter()
                            encrypter.initEncrypter(0)
                            val secretKey = ByteArray(1024)
                            val keyLengthbyte = intArrayOf(1024)
                            val result = encrypter.computeSecretKey(
                                md5Key,
                                secretKey,
                                keyLengthbyte
                            )
                            if (!result) {
                                Logger.e("key", "computeSecretKey failed")
                                encrypter.destroyEncrypter()
                                proxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                                return
                            }
                            encrypter.destroyEncrypter()
                            val decryptKeyBytes = ByteArray(keyLengthbyte[0])
                            System.arraycopy(secretKey, 0, decryptKeyBytes, 0, keyLengthbyte[0])
                            decryptKey = String(decryptKeyBytes)
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        }
                    } else if (device!!.platForm == 3 || device!!.platForm == 4) {
                        if (device!!.encryptMode == 1) {
                            try {
                                val enCryptResult = MD5Utils.getMD5(decryptKey)
                                decryptKey = enCryptResult.lowercase(Locale.getDefault())
                            } catch (e: NoSuchAlgorithmException) {
                                e.printStackTrace()
                            }
                        } else{
                            decryptKey = deviceId
                        }
                    }
                    // Uses the same PlayerParam forms as the file task, except that the start
                    // offset is fixed at 0.0.
                    val playerparam: PlayerParam
                    if (device!!.ability.contains("PBSV1") || device!!.ability.contains("PBSV2")) {
                        deviceRecordData?.setPrivate(true)
                        if (isP2p) {
                            deviceRecordData?.setStreamType("P2P")
                            playerparam = PlayerParam(true, rtspAddress, device!!.devLoginName, device!!.devLoginPassword,encryptMode, decryptKey, 0.0, deviceId, "", 0, "", device!!.isTlsEnable, device!!.salt)
                        } else{
                            deviceRecordData?.setStreamType("MTS")
                            playerparam = PlayerParam(true, rtspAddress, device!!.devLoginName, device!!.devLoginPassword,encryptMode, decryptKey, 0.0, deviceId, "", 0, "", device!!.isTlsEnable, device!!.salt)
                        }
                    } else {
                        deviceRecordData?.setPrivate(false)
                        if (isP2p) {
                            deviceRecordData?.setStreamType("P2P")
                            playerparam =PlayerParam(
                                true,
                                rtspAddress,
                                device!!.devLoginName,
                                device!!.devLoginPassword,
                                encryptMode,
                                decryptKey,
                                0.0
                            )
                        } else{
                            deviceRecordData?.setStreamType("MTS")
                            playerparam = PlayerParam(true, rtspAddress, encryptMode, decryptKey, 0.0)
                        }
                    }
                    // Set before the player starts, so that shouldRetryP2P judges later results by
                    // this route.
                    proxy.p2pTag = isP2p
                    playerparam.context = proxy.mContext
                    Logger.d(TAG, "isP2p:$isP2p   playerparam ready")
                    // A synchronous start on the task thread, given the JSON form of the
                    // parameter.
                    it.play(playerparam.toJsonString())
                } else{
                    // Without an address, the play fails with the current error code and message
                    // and resultSource 99.
                    proxy.onPlayFail(mErrorCode, mErrorMsg, 99)
                }
            }
        }

        /**
         * Works like the file task's initStreamInfo, but for a time request: it sets the formatted
         * start and end, the definition mode as stream id, and the channel, then applies the same
         * HSEncrypt, PBSV and TCM rules.
         */
        private fun initStreamInfo(start: String, end: String) {
            Logger.d(TAG, "PlayBackByTime initStreamInfo")
            if(device!!.streamInfo == null) return
            device!!.streamInfo.requestType = ("playbackByTime")
            device!!.streamInfo.startTime = start
            device!!.streamInfo.endTime = end
            device!!.streamInfo.streamId = "" + definitionMode.toString()
            device!!.streamInfo.channelId = "" + channelId.toString()
            if (device!!.ability.contains("HSEncrypt")) {
                device!!.streamInfo.encrypt = "1"
                device!!.isEncrypt = true
            } else{
                device!!.isEncrypt = false
            }
            if (device!!.ability.contains("PBSV1")) {
                device!!.streamInfo.type = "PBSV1"
                device!!.streamInfo.encrypt = "2"
            } else if (device!!.ability.contains("PBSV2")) {
                device!!.streamInfo.type = "PBSV1"
                device!!.streamInfo.encrypt = "2"
            }
            if (device!!.ability.contains("TCM")) {
                device!!.streamInfo.encrypt = "3"
            }
        }
    }

    /**
     * 上报录像播放成功事件（拖动或恢复播放后不上报）
     */
    private fun reportPlaySuccess() {
        Logger.d("logitem", "========>onPlayerResultSuccessForReport")
        // Runs on each PlayBeganEvent. It reports only when neither seeking nor resuming is set,
        // so after a seek or resume nothing more is reported until playDevRecord clears the flags.
        // For example, beginTime "2000" and a start at "5200" save consume "3200".
        if (deviceRecordData != null) {
            if (!seeking && !resuming) {
                deviceRecordData?.setEndTime(System.currentTimeMillis().toString())
                deviceRecordData?.setCode ("Success")
                // beginTime was set in playDevRecord and endTime just above, so both are present
                // when this runs.
                deviceRecordData?.consume = (deviceRecordData?.endTime!!.toLong() - deviceRecordData?.beginTime!!.toLong()).toString()
                // Window costs are added only while the window is still referenced; otherwise the
                // record is saved without them.
                weakPlayWindow?.get()?.let {
                    deviceRecordData!!.linkCatchUpCost = (PlayManager.getLinkCatchUpCost(it.handle))
                    deviceRecordData!!.streamSourceSwitchCost = (PlayManager.getStreamSourceSwitchCost(
                        it.handle))
                }
                RunnableRest.ReportDataList.getInstance().saveData(deviceRecordData)
                seeking = false
                resuming = false
            }
        }
    }

    /**
     * First checks whether the result calls for a P2P retry, and if so resubmits and returns.
     * Otherwise it maps resultSource and code to onPlayFail. Results from an unlisted source, or
     * with an unlisted code, produce no callback.
     */
    private fun onPlayerResult(context: String, code: String, resultSource: Int) {
        Logger.d(TAG, "onPlayerResult code:$code,resultSource:$resultSource")
        val playWindow = weakPlayWindow.get()
        playWindow?.let {
            val playParam = playParameter
            // The retry resubmits the saved request with forceMts true, which needs a P2P play and
            // a non-null playParameter. For example, a P2P play ending with source 5 and code
            // "401000" is resubmitted. The retry skips P2P and runs over MTS, so when it reaches
            // the player it sets p2pTag to false, and a second failure is not retried.
            if (shouldRetryP2P(code, resultSource) && playParam != null) {
                RunnableRest.addTask(
                    DeviceRecordPlayRunnable(
                        this,
                        it,
                        playParam.getToken(),
                        playParam.getDeviceID(),
                        playParam.getChannelID(),
                        playParam.getDecryptKey(),
                        playParam.getFileId(),
                        playParam.getStartTime(),
                        playParam.getEndTime(),
                        playParam.getOffsetTime(),
                        playParam.getDefinitionMode(),
                        playParam.isOpt(),
                        playParam.getPlayToken(), true
                    ),
                    "" + it.handle + "PlayWindow",
                    1, 0
                )
                return
            }

            // Source 0 fails only for the codes listed, with "rtsp协议错误". Source 3 always fails.
            // Source 5 fails only for its listed codes, with "网络异常". Source 99 always fails with
            // "开放平台错误".
            when (resultSource) {
                0 -> {
                    // Codes outside this list, such as "4", produce no callback.
                    if (code == "-1" || code == "99" || code == "0" || code == "1" || code == "3" || code == "7" || code == "12" || code == "101") {
                        onPlayFail(
                            code,
                            "rtsp协议错误",
                            resultSource
                        )
                    }
                }

                // The event's code is discarded. The reported code is LoginManager's error number
                // for the device, looked up with "" when playParameter is null.
                3 -> {
                    onPlayFail(
                        LoginManager.getInstance().getErrNo(playParameter?.deviceID ?: "")
                            .toString(),
                        "NetSDK错误",
                        resultSource
                    )
                }

                5 -> {
                    // The same pattern as source 0: for example "503007" fails here, unless
                    // shouldRetryP2P has already taken it for a P2P play.
                    if (code == "-1" || code == "400000" || code == "401000" || code == "403000" || code == "404000" || code == "408000" || code == "500000" || code == "503000" || code == "503001" || code == "503006" || code == "503007" || code == "504000" || code == "1000000" || code == "1000005") {
                        onPlayFail(code, "网络异常", resultSource)
                    }
                }

                99 -> {
                    onPlayFail(code, "开放平台错误", resultSource)
                }
                else -> {}
            }
        }
    }

    /**
     * True only for a P2P play that ended with source 0 and code "3" or "99", or with source 5 and
     * code "401000" or "503007". For example, source 0 with code "1" fails without a retry.
     */
    private fun shouldRetryP2P(code: String, resultSource: Int): Boolean {
        val isRtspRetry = resultSource == 0 &&
            (code == "3" || code == "99")
        val isMtsRetry = resultSource == 5 &&
            (code == "401000" || code == "503007")
        return isP2P() && (isRtspRetry || isMtsRetry)
    }

    companion object {
        /**
         * Log tag shared by the proxy and by all three of its task classes.
         */
        private const val TAG: String = "LCOpenSDK_PlayDevProxy"
    }
}
