// Stand-in for XPopup's confirm and input popups: a title, a text, an input for the input popup, and the cancel and
// confirm buttons (ids android.R.id.button2 and button1), each closing the popup after its listener ran.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener

open class ConfirmPopupView(context: Context) : CenterPopupView(context) {
    /**
     * The views are built in code with the platform's ids, where XPopup inflates its own confirm
     * layout with its own view ids.
     */
    protected val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val titleView = TextView(context).apply { id = android.R.id.title }
    private val contentView = TextView(context).apply { id = android.R.id.message }
    private val cancelView = Button(context).apply { id = android.R.id.button2 }
    private val confirmView = Button(context).apply { id = android.R.id.button1 }
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null

    fun setTexts(
        title: CharSequence?,
        content: CharSequence?,
        cancelText: CharSequence?,
        confirmText: CharSequence?,
        hideCancel: Boolean,
    ) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        contentView.text = content
        contentView.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // An empty cancel or confirm text falls back to the platform's Cancel and OK strings here,
        // where XPopup keeps its own default button texts.
        if (cancelText.isNullOrEmpty()) cancelView.setText(android.R.string.cancel) else cancelView.text = cancelText
        if (confirmText.isNullOrEmpty()) confirmView.setText(android.R.string.ok) else confirmView.text = confirmText
        cancelView.visibility = if (hideCancel) View.GONE else View.VISIBLE
    }

    fun setListener(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?) {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
    }

    override fun onCreate() {
        body.addView(titleView)
        body.addView(contentView)
        addInputs()
        val buttons = LinearLayout(context)
        buttons.addView(cancelView)
        buttons.addView(confirmView)
        body.addView(buttons)
        addView(body)
        cancelView.setOnClickListener {
            cancelListener?.onCancel()
            dismiss()
        }
        confirmView.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }

    protected open fun addInputs() {}

    protected open fun onConfirm() {
        confirmListener?.onConfirm()
    }
}

class InputConfirmPopupView(context: Context) : ConfirmPopupView(context) {
    var hint: CharSequence? = null
    var inputConfirmListener: OnInputConfirmListener? = null
    private val input = EditText(context).apply { id = android.R.id.edit }

    override fun addInputs() {
        input.hint = hint
        body.addView(input)
    }

    override fun onConfirm() {
        inputConfirmListener?.onConfirm(input.text.toString())
    }
}
