/*
 * Builds its content in code when the popup is created: a white vertical panel holding the message
 * and a row of two buttons. The buttons use the platform's standard ids and its cancel and ok
 * strings, so they can be found by those ids.
 */
package com.example.smartgencloud.ui.widget

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smartgencloud.R
import com.helper.ext.getStringExt
import com.lxj.xpopup.core.CenterPopupView

/**
 * The monitor's warning: a text, a cancel button (android.R.id.button2) and a confirm button (button1) on the right
 * that runs [rightBtListener]; both close it.
 */
class PopupDeviceMonitorWarningView(
    context: Context,
    private val content: String = getStringExt(R.string.device_monitor_warning),
    private val rightBtListener: () -> Unit,
) : CenterPopupView(context) {

    override fun onCreate() {
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        body.setBackgroundResource(R.color.white)
        body.addView(TextView(context).apply {
            id = android.R.id.message
            text = content
        })
        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            id = android.R.id.button2
            setText(android.R.string.cancel)
            setOnClickListener { dismiss() }
        })
        buttons.addView(Button(context).apply {
            id = android.R.id.button1
            setText(android.R.string.ok)
            setOnClickListener {
                // The caller's action runs before dismiss, while the popup is still attached. If
                // the action throws, dismiss is not reached and the popup stays open.
                rightBtListener()
                dismiss()
            }
        })
        body.addView(buttons)
        addView(body)
    }
}
