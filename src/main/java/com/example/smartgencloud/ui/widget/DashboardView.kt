/*
 * Stacks a title, a horizontal progress bar and a value text. Callers set the maximum and the
 * current value as floats, which are kept as given while the bar gets only their whole part. The
 * unit is added to the text only when the value text is set.
 */
package com.example.smartgencloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A gauge of the monitor's meter: its title, a bar from 0 to the maximum, and the value with its unit. */
class DashboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val valueView = TextView(context)
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var unit = ""

    var maxProgress = 0f
        private set
    var currentProgress = 0f
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(valueView)
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    fun setUnitText(unit: String) {
        this.unit = unit
    }

    fun setMaxProgress(max: Float) {
        maxProgress = max
        // ProgressBar takes ints, so toInt drops the fraction: a max of 99.7 gives the bar 99
        // while maxProgress keeps 99.7.
        bar.max = max.toInt()
    }

    fun setCurrentProgress(value: Float) {
        currentProgress = value
        bar.progress = value.toInt()
    }

    fun setValueText(value: String) {
        // The unit is read only here, so setUnitText must come first to show it; with unit "V",
        // "230" shows "230 V".
        valueView.text = if (unit.isEmpty()) value else "$value $unit"
    }
}
