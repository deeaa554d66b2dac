// Stand-in for the MVVM helper library's small extensions: resources, toasts, starting a screen, clicks, sizes,
// visibility and JSON, all through the application context.
package com.helper.ext

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.helper.base.AppContext

fun getStringExt(@StringRes id: Int): String = AppContext.get().getString(id)

fun getColorExt(@ColorRes id: Int): Int = ContextCompat.getColor(AppContext.get(), id)

fun getDrawableExt(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(AppContext.get(), id)

fun showToast(message: String) {
    Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show()
}

/** Starts [clazz] from the application context, with [bundle] as its extras. */
fun toStartActivity(clazz: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(AppContext.get(), clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    bundle?.let { intent.putExtras(it) }
    AppContext.get().startActivity(intent)
}

/** A click listener that lets through one click in [interval] milliseconds. */
fun View.clickDebounce(interval: Long = 500, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            action(it)
        }
    }
}

/** Density-independent pixels to pixels. */
val Number.dp: Int get() = (toFloat() * AppContext.get().resources.displayMetrics.density + 0.5f).toInt()

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

val gson = Gson()

fun toJson(value: Any?): String = gson.toJson(value)

/** Whether the two texts are the same (two nulls are). */
fun String?.isStrEqual(other: String?): Boolean = this == other

fun Int.isIntEqual(other: Int): Boolean = this == other

/** Logs the text under [tag]. */
fun String.logMessage(tag: String) {
    Log.d(tag, this)
}
