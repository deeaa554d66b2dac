package com.example.smartgencloud

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiConfig
import cloudserver.CloudServer
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import java.time.Duration

/** Starts the server replacement with the app pointed at it, seeds the store, and waits for answers. */
object TestSupport {
    fun server(): CloudServer = CloudServer().start().also { ApiConfig.baseUrl = it.baseUrl }

    fun seed(vararg values: Pair<String, Any>) = values.forEach { (k, v) -> KeyValueStore.get().encode(k, v) }

    /**
     * Lets the photo picker start: it ignores a start within 600 ms of its last one, whose time it keeps across tests,
     * and Robolectric's clock starts again at each test.
     */
    fun pickerReady() {
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** Runs the main looper until [done] holds, the server's answers arriving meanwhile. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the main looper's frames that are due soon (the layout of lists after their data changed). */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The shown text view under [root] that reads [text]. */
    fun viewWithText(root: View, text: String): TextView =
        views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    /** The texts of the visible text views in [view], in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
