package com.example.smartgencloud.ui.widget

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceAddBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * A popup that offers the entries of [list] under [title]; a tap on one tells the listener its id and name and closes
 * the popup. The list may be filled after the popup is made, until it first shows.
 */
class PopupStatusView(context: Context, private val title: String, private val list: ArrayList<DeviceAddBean>) :
    CenterPopupView(context) {

    interface OnStatusClickSendListener {
        fun onStatusClick(id: Int, text: String)
    }

    private var statusClickSend: OnStatusClickSendListener? = null

    fun setStatusClickSend(listener: OnStatusClickSendListener) {
        statusClickSend = listener
    }

    override fun onCreate() {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        body.addView(TextView(context).apply {
            text = title
            textSize = 18f
            setPadding(padding, padding, padding, padding)
        })
        list.forEach { entry ->
            body.addView(TextView(context).apply {
                text = entry.name
                setTextColor(context.getColor(R.color.gray_393a))
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    statusClickSend?.onStatusClick(entry.id, entry.name.orEmpty())
                    dismiss()
                }
            })
        }
        addView(body)
    }
}
