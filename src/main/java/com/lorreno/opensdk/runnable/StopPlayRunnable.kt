package com.lorreno.opensdk.runnable

import com.lorreno.common.play.PlayWindow
import com.lorreno.opensdk.media.RunnableRest

/** Stops a window's play: asynchronously, keeping the last frame, or at once. */
class StopPlayRunnable(private val playWindow: PlayWindow, private val isAsync: Boolean) : RunnableRest() {
    override fun run(sequence: Long) {
        if (isAsync) playWindow.stopAsyncEx(true) else playWindow.stop()
    }
}
