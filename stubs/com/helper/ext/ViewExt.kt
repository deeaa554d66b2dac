// Stand-in for the MVVM helper library's view extensions: a video window's size.
package com.helper.ext

import android.view.View

/** Sizes a video window to the 16:9 of its width once it is laid out. */
fun View.setupWindow() {
    post {
        layoutParams = layoutParams.apply { height = width * 9 / 16 }
    }
}
