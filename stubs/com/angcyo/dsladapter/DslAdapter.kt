// Stand-in for DslAdapter: a RecyclerView adapter of items that each know their layout and bind their own row;
// render adds items (Item() { ... }), an item found by its tag is redrawn with updateItem or updateAdapterItem.
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {
    val dataItems = mutableListOf<DslAdapterItem>()

    /** Every item of the list (this adapter keeps no header or footer items). */
    val adapterItems: List<DslAdapterItem> get() = dataItems

    fun render(action: DslAdapter.() -> Unit): DslAdapter {
        action()
        notifyDataSetChanged()
        return this
    }

    /** Adds the item, set up by [config], at the end. */
    operator fun <T : DslAdapterItem> T.invoke(config: T.() -> Unit = {}) {
        config()
        addLastItem(listOf(this))
    }

    fun addLastItem(items: List<DslAdapterItem>) {
        items.forEach { it.itemDslAdapter = this }
        dataItems.addAll(items)
    }

    /** Redraws the items with these tags. */
    fun updateItem(vararg itemTags: String) {
        itemTags.forEach { tag -> dataItems.findItemByTag(tag)?.updateAdapterItem() }
    }

    /** Redraws every item. */
    fun updateAllItem() = notifyItemRangeChanged(0, dataItems.size, DslAdapterItem.PAYLOAD_UPDATE)

    override fun getItemCount() = dataItems.size

    override fun getItemViewType(position: Int) = dataItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = dataItems[position]
        item.onItemBind(holder, position, item, payloads)
    }
}

fun List<DslAdapterItem>.findItemByTag(tag: String?): DslAdapterItem? = firstOrNull { it.itemTag == tag }

/** Takes the item out of its adapter's list. */
fun DslAdapterItem.removeIt() {
    val adapter = itemDslAdapter ?: return
    val position = adapter.dataItems.indexOf(this)
    if (position >= 0) {
        adapter.dataItems.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}

/** Adds an item of [layoutId] that binds its row through itemBindOverride. */
fun DslAdapter.dslItem(@LayoutRes layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem {
    val item = DslAdapterItem()
    item.itemLayoutId = layoutId
    item.config()
    addLastItem(listOf(item))
    return item
}
