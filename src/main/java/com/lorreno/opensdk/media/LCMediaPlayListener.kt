/*
 * Turns each player callback into one event object carrying the callback's arguments, and hands it
 * to the observers through java.util.Observable. Observers added with addObserver get every event
 * in turn and pick the ones they handle by the event's class. The listener keeps no state beyond
 * Observable's observer list and changed flag.
 */
package com.lorreno.opensdk.media

import com.lorreno.common.play.IPlayerListener
import com.lorreno.opensdk.base.event.ConnectInfoConfigEvent
import com.lorreno.opensdk.base.event.IVSInfoEvent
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
import java.util.Observable

/**
 * A play window's listener: each callback of the player becomes an event handed to the observers (the window's play
 * proxies), on the player's thread.
 */
class LCMediaPlayListener : Observable(), IPlayerListener {

    /**
     * setChanged must come first: Observable.notifyObservers returns without calling anyone while
     * the changed flag is clear, and it clears the flag itself afterwards, so each event needs its
     * own setChanged. Observers run synchronously, so the callback returns only after the last
     * observer does.
     */
    private fun notify(event: Any) {
        setChanged()
        notifyObservers(event)
    }

    override fun onPlayBegan(context: String) = notify(PlayBeganEvent(context))

    override fun onPlayerResult(context: String, code: String, resultSource: Int) =
        notify(PlayerResultEvent(context, code, resultSource))

    override fun onResolutionChanged(context: String, width: Int, height: Int) =
        notify(ResolutionChangedEvent(context, width, height))

    override fun onReceiveData(context: String, len: Int) = notify(ReceiveDataEvent(context, len))

    override fun onStreamCallback(context: String, data: ByteArray, len: Int) =
        notify(StreamCallbackEvent(context, data, len))

    override fun onRecordStop(context: String, error: Int) = notify(RecordStopEvent(context, error))

    override fun onProgressStatus(context: String, status: String) = notify(ProgressStatusEvent(context, status))

    override fun onStreamLogInfo(context: String, message: String) = notify(StreamLogInfoEvent(context, message))

    override fun onConnectInfoConfig(context: String, requestId: String, ip: String, localPort: Int, remotePort: Int) =
        notify(ConnectInfoConfigEvent(context, requestId, ip, localPort, remotePort))

    override fun onPlayFinished(context: String) = notify(PlayFinishedEvent(context))

    override fun onPlayerTime(context: String, time: Long) = notify(PlayerTimeEvent(context, time))

    /**
     * info is the only nullable argument here; a null reaches IVSInfoEvent and its observers as it
     * is.
     */
    override fun onIVSInfo(context: String, info: String?) = notify(IVSInfoEvent(context, info))
}
