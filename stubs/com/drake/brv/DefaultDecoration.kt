// Stand-in for BRV's divider: a line of a colour and width under each row of a vertical list, with side margins; the
// last row gets one only when endVisible.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var endVisible = false
    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint().apply { color = Color.TRANSPARENT }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
    }

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    private fun px(value: Int, dp: Boolean) =
        if (dp) (value * context.resources.displayMetrics.density + 0.5f).toInt() else value

    private fun lined(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION &&
            (endVisible || position < (parent.adapter?.itemCount ?: 0) - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (lined(view, parent)) outRect.bottom = size
    }

    /**
     * This stub always draws one horizontal line under each row and ignores the layout manager.
     * BRV's DefaultDecoration also lays out dividers for horizontal and grid lists.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!lined(child, parent)) continue
            canvas.drawRect(
                (parent.paddingLeft + marginStart).toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight - marginEnd).toFloat(), (child.bottom + size).toFloat(), paint,
            )
        }
    }
}
