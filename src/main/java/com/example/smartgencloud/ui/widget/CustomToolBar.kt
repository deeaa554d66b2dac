/*
 * Builds the title bar in code as a single horizontal row: the back text at the left, the title
 * stretched over the free width, and the right text at the end. All three show white text on the
 * primary colour.
 */
package com.example.smartgencloud.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.smartgencloud.R

/** The screens' title bar: a back button, the title and a right button (text or icon); toolbar.initBack sets it up. */
class CustomToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val backView = TextView(context)
    val titleView = TextView(context)
    val rightView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // Converts 12 dp to pixels, so at density 2.0 each side gets 24 px of padding.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        backView.setText(R.string.back)
        titleView.gravity = Gravity.CENTER
        titleView.textSize = 18f
        addView(backView)
        // A width of 0 with weight 1 gives the title all the width the two side views leave, which
        // keeps it between them.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightView)
        listOf(backView, titleView, rightView).forEach { it.setTextColor(Color.WHITE) }
    }
}
