// Stand-in for DslAdapter's view holder: finds the row's views.
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <V : View?> v(@IdRes id: Int): V? = itemView.findViewById<View>(id) as V?

    fun tv(@IdRes id: Int): TextView? = v(id)
}
