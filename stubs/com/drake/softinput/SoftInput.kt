// Stand-in for the soft-input library: when the keyboard shows, the view given as float is lifted above it (its
// bottom padding grows by the keyboard's height with setPadding, else it is moved up).
package com.drake.softinput

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun Activity.setWindowSoftInput(float: View? = null, setPadding: Boolean = false) {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    if (float == null) return
    val bottom = float.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (setPadding) {
            float.setPadding(float.paddingLeft, float.paddingTop, float.paddingRight, bottom + keyboard)
        } else {
            float.translationY = -keyboard.toFloat()
        }
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}
