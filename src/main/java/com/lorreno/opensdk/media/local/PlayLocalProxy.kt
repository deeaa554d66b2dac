/*
 * Plays local files on a PlayWindow reached through weakPlayWindow.get(), and turns observed
 * player events into calls on the listener. playFile builds a JSON PlayerParam with a fresh
 * context and starts playback. seek, pause and resume are queued as RunnableRest tasks keyed by
 * the window handle, while a stop runs at once. Events arrive through update, are posted through
 * handler when not already on the main looper, and switchMainThread dispatches them by type.
 * playState moves between LOADING, PLAYING, PAUSE and STOPPED as these calls and events occur, and
 * every window action is skipped when get() returns null.
 */
package com.lorreno.opensdk.media.local

import android.os.Looper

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
import com.lorreno.opensdk.data.InterfaceStatisticsData
import com.lorreno.opensdk.media.RunnableRest
import com.lorreno.opensdk.media.local.listener.LCOpenSDK_PlayLocalListener

import java.util.Observable
import java.util.Observer

/**
 * desc : LocalPlayProxy
 */
class PlayLocalProxy(playWindow: PlayWindow, winID: Int) :
    BasePlayProxy<LCOpenSDK_PlayLocalListener>(playWindow, winID), IPlayLocalProxy,
    Observer {
    /**
     * Reports loading to the listener before rendering starts. A new context from generateContext
     * is kept in mContext and copied into the PlayerParam, whose JSON form is what play receives.
     */
    override fun playFile(filePath: String) {
        weakPlayWindow.get()?.apply {
            onPlayLoading()
            mContext = generateContext()
            showPlayRander()
            InterfaceStatisticsData.getInstance()
                .setCalls(Call("playFile"))
            PlayerParam(filePath).apply {
                context = mContext
                play(toJsonString())
            }
        }

    }

    /**
     * With isAsync true, stopAsyncEx is called and the render view is not hidden here. With false,
     * the window stops synchronously and then hides the render view.
     */
    override fun stopFilePlay(isAsync: Boolean) {

        weakPlayWindow.get()?.apply {
            playState = "STOPPED"
            if (isAsync) {
                stopAsyncEx(isAsync)
            } else {
                stop()
                hidePlayRander()
            }
        }
    }

    /**
     * Forwards to the non-null overload. A null argument throws NullPointerException at the !!
     * before any window work.
     */
    override fun seek(seekSeconds: Long?, isAsync: Boolean?) {
        seek(seekSeconds!!, isAsync!!)
    }

    fun seek(seekSeconds: Long, isAsync: Boolean) {
        weakPlayWindow.get()?.let { playWindow ->
            InterfaceStatisticsData.getInstance()
                .setCalls(Call("seekAsync"))
            // The seek runs later on the RunnableRest queue, not on the caller's stack. seek,
            // resume and pause all use the key handle + "PlayWindow" for the same window and
            // differ only in the third argument (3, 4 and 5).
            RunnableRest.addTask(
                object : RunnableRest() {
                    override fun run(time: Long) {
                        if (isAsync) {
                            playWindow.seekAsync(seekSeconds)
                        } else {
                            playWindow.seek(seekSeconds)
                        }
                    }
                },
                "" + playWindow.handle + "PlayWindow",
                3,
                0
            )
        }
    }

    override fun pause(isAsync: Boolean) {
        // playState becomes PAUSE as soon as the task is queued, before the window has actually
        // paused.
        weakPlayWindow.get()?.let { playWindow ->
            playState = "PAUSE"
            InterfaceStatisticsData.getInstance().setCalls(
                Call(
                    if (isAsync)
                        "pauseAsync"
                    else
                        "pause"
                )
            )
            RunnableRest.addTask(
                object : RunnableRest() {
                    override fun run(time: Long) {
                        if (isAsync) {
                            playWindow.pauseAsync()
                        } else {
                            playWindow.pause()
                        }
                    }
                },
                "" + playWindow.handle + "PlayWindow",
                5,
                0
            )
        }
    }

    /**
     * playState is left unchanged here. After a pause it stays PAUSE until a PlayBeganEvent sets
     * it to PLAYING.
     */
    override fun resume(isAsync: Boolean) {
        weakPlayWindow.get()?.let { playWindow ->
            InterfaceStatisticsData.getInstance().setCalls(
                Call(
                    if (isAsync)
                        "resumeAsync"
                    else
                        "resume"
                )
            )
            RunnableRest.addTask(
                object : RunnableRest() {
                    override fun run(time: Long) {
                        if (isAsync) {
                            playWindow.resumeAsync()
                        } else {
                            playWindow.resume()
                        }
                    }
                },
                "" + playWindow.handle + "PlayWindow",
                4,
                0
            )
        }
    }

    /**
     * Events that arrive before this listener is set are dropped by switchMainThread.
     */
    override fun setPlayListener(playListener: LCOpenSDK_PlayLocalListener) {
        this.playListener = playListener
    }

    companion object {
        private const val TAG = "LCOpenSDK_PlayLocalProxy"
    }

    /**
     * Only a result with resultSource 2 and code "-1" becomes a failure callback carrying the
     * message "文件错误". Every other result is ignored, and so is the context.
     */
    private fun onPlayerResult(context: String, code: String, resultSource: Int) {
        weakPlayWindow.get()?.let {
            if (2 == resultSource && "-1" == code) {
                onPlayFail(code, "文件错误", resultSource)
            }
        }
    }

    /**
     * playState is set to STOPPED on the calling thread. The listener is called directly on the
     * main looper and is otherwise posted through handler.
     */
    override fun onPlayFail(code: String?, msg: String?, type: Int) {
        playState = "STOPPED"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playListener?.onPlayFail(winID, code, msg, type)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    playListener?.onPlayFail(winID, code, msg, type)
                }
            })
        }
    }

    /**
     * Uses the same direct-or-post rule as onPlayFail. The listener is read again when the posted
     * runnable runs, so a listener swapped in the meantime receives the call.
     */
    override fun onPlayLoading() {
        playState = "LOADING"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playListener?.onPlayLoading(winID)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    playListener?.onPlayLoading(winID)
                }
            })
        }
    }

    /**
     * Without a listener it returns before any type check. In that case even a PlayBeganEvent does
     * not set playState to PLAYING. Types not listed below fall through with no effect.
     */
    private fun switchMainThread(arg: Any) {
        if (playListener == null) {
            return
        }
        if (arg is PlayerResultEvent) {
            val event = arg
            onPlayerResult(event.context, event.code, event.resultSource)
        } else if (arg is ResolutionChangedEvent) {
            val event = arg
            playListener?.onResolutionChanged(winID, event.width, event.height)
        } else if (arg is PlayBeganEvent) {
            // This is the only place in this class where playState becomes PLAYING.
            playState = "PLAYING"
            val event = arg
            playListener?.onPlayBegin(winID, event.context)
        } else if (arg is RecordStopEvent) {
            val event = arg
            playListener?.onRecordStop(winID, event.context, event.error)
        } else if (arg is ReceiveDataEvent) {
            val event = arg
            playListener?.onReceiveData(winID, event.context, event.len)
        } else if (arg is StreamCallbackEvent) {
            val event = arg
            playListener?.onStreamCallback(winID, event.context, event.data, event.len)
        } else if (arg is ProgressStatusEvent) {
            val event = arg
            playListener?.onProgressStatus(winID, event.context, event.logMessage)
        } else if (arg is StreamLogInfoEvent) {
            val event = arg
            playListener?.onStreamLogInfo(winID, event.context, event.logMessage)
        } else if (arg is PlayFinishedEvent) {
            val event = arg
            playListener?.onPlayFinished(winID, event.context)
        } else if (arg is ConnectInfoConfigEvent) {
            val event = arg
            playListener?.onConnectInfoConfig(
                winID,
                event.context,
                event.requestId,
                event.ip,
                event.localPort,
                event.remotePort
            )
        } else if (arg is PlayerTimeEvent) {
            val event = arg
            playListener?.onPlayTime(winID, event.context, event.playTime)
        }
    }

    /**
     * Observer entry point that the player's Observable can call from any thread. Off the main
     * looper, the event is posted through handler, so its dispatch happens after the current call
     * returns and in posting order.
     */
    override fun update(o: Observable, arg: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            switchMainThread(arg)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    switchMainThread(arg)
                }
            })
        }
    }
}
