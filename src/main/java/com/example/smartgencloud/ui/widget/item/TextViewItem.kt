/*
 * A DslAdapter item built on item_text_view whose bind puts setTitle into its title view.
 */
package com.example.smartgencloud.ui.widget.item

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.smartgencloud.R

/** A title line of a list. */
class TextViewItem : DslAdapterItem() {
    var setTitle: String = ""

    init {
        itemLayoutId = R.layout.item_text_view
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // The safe call skips setting the text, rather than throwing, when tv finds no such view.
        itemHolder.tv(R.id.tv_text_view_title)?.text = setTitle
    }
}
