package com.example.smartgencloud.ui.monitor.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.drake.channel.broadcastChannel
import com.drake.channel.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Relays String events from the channel bus whose tag matches (or any tag when none given)
// through a LiveData bound to the owner, so the block only runs while the owner is active.
suspend fun receiveEventLiveDefault(
    tags: Array<out String>,
    owner: LifecycleOwner, scope: ChannelScope,receiving: suspend CoroutineScope.(it: String) -> Unit
) {
    for (bus in broadcastChannel.openSubscription()) {
        val event = bus.event
        // Events that are not Strings are skipped.
        if (event is String && (tags.isEmpty() || tags.contains(bus.tag))) {
            // Each event gets a new LiveData, so the observer receives only this event and is
            // removed once it has.
            val data = MutableLiveData<String>()
            data.observe(owner) { data.removeObservers(owner); scope.launch { receiving(it) } }
            // The value is set after observing so it is delivered once the owner is active;
            // setValue must run on the main thread.
            data.value = event
        }
    }
}
