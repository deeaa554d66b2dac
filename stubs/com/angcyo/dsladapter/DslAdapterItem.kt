// Stand-in for DslAdapter's item: its layout, tag, click and the binding of its row.
package com.angcyo.dsladapter

import android.view.View
import androidx.annotation.LayoutRes

open class DslAdapterItem {
    var itemTag: String? = null

    @LayoutRes
    var itemLayoutId: Int = 0
    var itemClick: ((View) -> Unit)? = null
    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? =
        null
    var itemDslAdapter: DslAdapter? = null

    /** Binds the row: the item's click on the whole row, then itemBindOverride. */
    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        itemHolder.itemView.setOnClickListener(itemClick?.let { click -> View.OnClickListener { click(it) } })
        itemBindOverride?.invoke(itemHolder, itemPosition, adapterItem, payloads)
    }

    /** Redraws this item's row, in the views it has (a payload, so the row is not swapped for a new one). */
    fun updateAdapterItem() {
        val adapter = itemDslAdapter ?: return
        val position = adapter.dataItems.indexOf(this)
        if (position >= 0) adapter.notifyItemChanged(position, PAYLOAD_UPDATE)
    }

    companion object {
        const val PAYLOAD_UPDATE = "update"
    }
}
