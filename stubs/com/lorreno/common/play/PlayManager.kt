// Stand-in for the native player's manager (com.lorreno.common.play), which can't be had here: it keeps the play groups
// it is given, and as no stream is fetched, the link catch-up and stream switch costs it measured are "0".
package com.lorreno.common.play

object PlayManager {
    private val groups = HashMap<Long, MutableList<Long>>()

    /** Adds the window [handle] to the group [groupId] that plays in step, the base window first. */
    @JvmStatic
    fun addToPlayGroup(groupId: Long, isBase: Boolean, handle: Long) = synchronized(groups) {
        val group = groups.getOrPut(groupId) { ArrayList() }
        group.remove(handle)
        if (isBase) group.add(0, handle) else group.add(handle)
    }

    @JvmStatic
    fun getLinkCatchUpCost(handle: Long): String = "0"

    @JvmStatic
    fun getStreamSourceSwitchCost(handle: Long): String = "0"
}
