// Stand-in for the MVVM helper library's view extensions: a video window's size and the match of a list item's tag.
package com.helper.ext

import android.view.View

/** Sizes a video window to the 16:9 of its width once it is laid out. */
fun View.setupWindow() {
    post {
        layoutParams = layoutParams.apply { height = width * 9 / 16 }
    }
}

/** Whether this key names the item of [tag]. */
fun String.isTagEqual(tag: String?): Boolean = this == tag
