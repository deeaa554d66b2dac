// Stand-in for XPopup's listener interfaces.
package com.lxj.xpopup.interfaces

import android.widget.ImageView

fun interface OnConfirmListener {
    fun onConfirm()
}

fun interface OnCancelListener {
    fun onCancel()
}

fun interface OnInputConfirmListener {
    fun onConfirm(text: String)
}

/** Loads a picture of an image viewer into its view. */
interface XPopupImageLoader {
    fun loadImage(position: Int, uri: Any, imageView: ImageView)
}
