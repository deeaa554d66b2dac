// Stand-in for XPopup's builder: the options of a popup and the confirm and input popups it makes; a popup shows in
// a dialog (core/BasePopupView).
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener

/**
 * Builder keeps the dismiss, destroy and shadow options in one PopupInfo and gives that same
 * object to each popup it makes; confirm and input popups throw from requireNotNull without a
 * context.
 */
class XPopup {
    class Builder(private val context: Context?) {
        private val info = PopupInfo()

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { info.dismissOnTouchOutside = dismiss }

        fun isDestroyOnDismiss(destroy: Boolean) = apply { info.isDestroyOnDismiss = destroy }

        fun hasShadowBg(shadow: Boolean) = apply { info.hasShadowBg = shadow }

        fun <T : BasePopupView> asCustom(popup: T): T = popup.also { it.popupInfo = info }

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?) =
            asConfirm(title, content, null, null, confirmListener, null, false)

        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            isHideCancel: Boolean,
        ): ConfirmPopupView = asCustom(ConfirmPopupView(requireNotNull(context))).apply {
            setTexts(title, content, cancelBtnText, confirmBtnText, isHideCancel)
            setListener(confirmListener, cancelListener)
        }

        fun asInputConfirm(
            title: CharSequence?,
            content: CharSequence?,
            hint: CharSequence? = null,
            inputConfirmListener: OnInputConfirmListener?,
        ): InputConfirmPopupView = asCustom(InputConfirmPopupView(requireNotNull(context))).apply {
            setTexts(title, content, null, null, false)
            this.hint = hint
            this.inputConfirmListener = inputConfirmListener
        }
    }
}
