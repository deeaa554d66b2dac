// Stand-in for the MVVM helper library's view extensions: a video window's size, a list inside a list row, and the
// match of a list item's tag.
package com.helper.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Sizes a video window to the 16:9 of its width once it is laid out. */
fun View.setupWindow() {
    post {
        layoutParams = layoutParams.apply { height = width * 9 / 16 }
    }
}

/** A list inside a row of another list: it doesn't scroll by itself, the outer list does. */
fun RecyclerView.initRecycler() {
    isNestedScrollingEnabled = false
}

/** Whether this key names the item of [tag]. */
fun String.isTagEqual(tag: String?): Boolean = this == tag
