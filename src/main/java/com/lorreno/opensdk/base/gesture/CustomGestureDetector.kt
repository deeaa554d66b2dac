package com.lorreno.opensdk.base.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.lorreno.opensdk.base.IBasePlayProxy
import com.lorreno.opensdk.base.LCOpenSDK_TouchListener
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Turns the touches on a play window into its gestures. A pinch zooms the picture and, once it is zoomed in, a drag
 * pans it, through [proxy]. A tap, a double tap, a long press (with the direction of the pressed point from the
 * window's centre: [UP], [DOWN], [LEFT], [RIGHT]) and a drag of the unzoomed picture go to the touch listener, and so
 * does the lifting of the last finger.
 */
class CustomGestureDetector(private val winID: Int, private val proxy: IBasePlayProxy) : View.OnTouchListener {
    private var touchListener: LCOpenSDK_TouchListener? = null
    private var detector: GestureDetector? = null
    private var pinchSpan = 0f
    private var panning = false
    private var longPressing = false

    fun setTouchListener(listener: LCOpenSDK_TouchListener?) {
        touchListener = listener
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val gestures = detector ?: GestureDetector(view.context, Gestures(view)).also { detector = it }
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> pinchSpan = span(event)
            MotionEvent.ACTION_MOVE -> if (event.pointerCount > 1 && pinchSpan > 0) {
                val span = span(event)
                if (span > 0) proxy.doScale(span / pinchSpan)
                pinchSpan = span
            }
        }
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_UP -> pinchSpan = 0f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pinchSpan = 0f
                if (panning) proxy.doTranslateEnd()
                panning = false
                if (longPressing) touchListener?.onWindowLongPressEnd(winID)
                longPressing = false
                touchListener?.onWindowActionUp(winID)
            }
        }
        return true
    }

    private fun span(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private inner class Gestures(private val view: View) : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            touchListener?.onControlClick(winID, e.x, e.y)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            touchListener?.onWindowDBClick(winID, e.x, e.y)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            longPressing = true
            val dx = e.x - view.width / 2f
            val dy = e.y - view.height / 2f
            val direction = if (abs(dx) > abs(dy)) (if (dx < 0) LEFT else RIGHT) else (if (dy < 0) UP else DOWN)
            touchListener?.onWindowLongPressBegin(winID, direction, e.x, e.y)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e2.pointerCount > 1 || pinchSpan > 0) return false
            if (proxy.getScale() > 1) {
                if (!panning) panning = proxy.doTranslateBegin()
                proxy.doTranslate(e2.x, e2.y)
            } else {
                touchListener?.onWindowMove(winID, e2.x, e2.y)
            }
            return true
        }
    }

    companion object {
        const val UP = 0
        const val DOWN = 1
        const val LEFT = 2
        const val RIGHT = 3
    }
}
