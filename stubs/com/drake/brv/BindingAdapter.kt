// Stand-in for BRV's RecyclerView adapter: rows of models, each model type with its layout (typePool by exact type,
// interfacePool by a type it has), an onBind block run on each row and click blocks on the rows' views.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()
    private var onBindBlock: (BindingViewHolder.() -> Unit)? = null
    private val clickBlocks = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val rows = ArrayList<Any?>()

    var models: List<Any?>?
        get() = rows
        set(value) {
            rows.clear()
            value?.let { rows.addAll(it) }
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[typeOf<M>()] = { layout }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBindBlock = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickBlocks[it] = block }
    }

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val start = rows.size
        rows.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        val model = rows[position] ?: error("null model at $position")
        fun find(pool: Map<KType, Any.(Int) -> Int>, match: (Class<*>) -> Boolean) =
            pool.entries.firstOrNull { match(((it.key.classifier as KClass<*>).java)) }?.value
        val layout = find(typePool) { it == model.javaClass } ?: find(interfacePool) { it.isInstance(model) }
            ?: error("no layout for ${model.javaClass.name}: add it with addType")
        return model.layout(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = rows[position]
        onBindBlock?.invoke(holder)
    }

    /**
     * This holder does no data binding. Unlike BRV's holder, it never binds the model into a
     * ViewDataBinding layout and has no getBinding.
     */
    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var model: Any? = null
        val context: Context = itemView.context

        /**
         * Each click runs its block on every tap. BRV's onClick instead lets through one click per
         * throttle interval, and its separate onFastClick is the one without a throttle.
         */
        init {
            clickBlocks.forEach { (id, block) ->
                itemView.findViewById<View>(id)?.setOnClickListener { block(this, id) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!
    }
}
