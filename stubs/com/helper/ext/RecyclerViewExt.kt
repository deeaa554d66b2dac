// Stand-in for the MVVM helper library's list style: a list set inside a row of another list lets that list scroll.
package com.helper.ext

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.applyListStyle(): RecyclerView = apply {
    isNestedScrollingEnabled = false
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}
