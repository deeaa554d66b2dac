/*
 * Shows a centred popup with a title, a vertical list drawn by the caller's DslAdapter, and a
 * single confirm button. The caller keeps the adapter, so it can read the adapter's items in
 * onConfirm, which runs before the popup is dismissed.
 */
package com.example.smartgencloud.ui.widget

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.example.smartgencloud.R
import com.lxj.xpopup.core.CenterPopupView

/** A popup form: a title, the adapter's lines and a confirm button (android.R.id.button1) that tells the listener. */
class PopupListView(private val adapter: DslAdapter, private val title: String, context: Context) :
    CenterPopupView(context) {

    interface OnConfirmClickListener {
        fun onConfirm()
    }

    /**
     * Stays null until setOnClickListener is called; with no listener set, confirm only dismisses.
     */
    private var listener: OnConfirmClickListener? = null

    /**
     * Takes this popup's own listener type, so it is a separate overload beside
     * View.setOnClickListener.
     */
    fun setOnClickListener(listener: OnConfirmClickListener) {
        this.listener = listener
    }

    override fun onCreate() {
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        body.setBackgroundResource(R.color.white)
        body.addView(TextView(context).apply {
            text = title
            textSize = 18f
        })
        body.addView(RecyclerView(context).also {
            // A RecyclerView lays out no items until it has a layout manager.
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
        body.addView(Button(context).apply {
            id = android.R.id.button1
            setText(android.R.string.ok)
            setOnClickListener {
                listener?.onConfirm()
                dismiss()
            }
        })
        addView(body)
    }
}
