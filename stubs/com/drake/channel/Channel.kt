// Stand-in for the Channel event bus: sendEvent hands an event (with an optional tag) to every subscription open at
// the time; receiveEventLive runs a block for each event of the asked type and tags while its owner is active, and
// stops when the owner reaches the given lifecycle event.
package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/** An event as sent, with its tag. */
class ChannelEvent<T>(val event: T, val tag: String?)

/** The bus: each subscription gets every event sent after it opened, in order. */
class EventBroadcast {
    private val subscriptions = CopyOnWriteArrayList<Channel<ChannelEvent<Any>>>()

    fun openSubscription(): ReceiveChannel<ChannelEvent<Any>> {
        val subscription = Channel<ChannelEvent<Any>>(Channel.UNLIMITED)
        subscription.invokeOnClose { subscriptions.remove(subscription) }
        subscriptions.add(subscription)
        return subscription
    }

    fun send(event: ChannelEvent<Any>) = subscriptions.forEach { it.trySend(event) }
}

val broadcastChannel = EventBroadcast()

fun sendEvent(event: Any, tag: String? = null) = broadcastChannel.send(ChannelEvent(event, tag))

/** A scope on the main thread, cancelled when [owner] reaches [lifeEvent]. */
open class ChannelScope(owner: LifecycleOwner? = null, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) :
    CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event -> if (event == lifeEvent) cancel() })
    }
}

/**
 * Runs [block] for each event of type T whose tag is one of [tags] (any tag when none given). Each event goes through
 * a LiveData observed by the owner, so it is handled once the owner is started, and then let go.
 */
inline fun <reified T> LifecycleOwner.receiveEventLive(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(T) -> Unit,
): Job {
    val scope = ChannelScope(this, lifeEvent)
    val owner = this
    return scope.launch {
        val subscription = broadcastChannel.openSubscription()
        try {
            for (bus in subscription) {
                val event = bus.event
                if (event is T && (tags.isEmpty() || tags.contains(bus.tag))) {
                    val data = MutableLiveData<T>()
                    data.observe(owner, object : Observer<T> {
                        override fun onChanged(value: T) {
                            data.removeObserver(this)
                            scope.launch { block(value) }
                        }
                    })
                    data.value = event
                }
            }
        } finally {
            subscription.cancel()
        }
    }
}
