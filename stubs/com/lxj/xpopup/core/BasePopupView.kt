// Stand-in for XPopup's popup views: the popup is a view shown as the content of a dialog; a subclass gives its
// layout (getImplLayoutId) or builds its views in onCreate, which runs before it first shows.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

class PopupInfo {
    var dismissOnTouchOutside = true
    var isDestroyOnDismiss = false
    var hasShadowBg = true
}

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()
    private var dialog: Dialog? = null
    private var created = false

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    open fun show(): BasePopupView {
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        val shown = dialog ?: Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(this@BasePopupView)
            setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside)
            if (!popupInfo.hasShadowBg) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setOnDismissListener {
                if (popupInfo.isDestroyOnDismiss) {
                    (parent as? ViewGroup)?.removeView(this@BasePopupView)
                    dialog = null
                }
            }
        }
        dialog = shown
        shown.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }

    fun isShow(): Boolean = dialog?.isShowing == true
}

/** A popup in the middle of the screen. */
abstract class CenterPopupView(context: Context) : BasePopupView(context)
