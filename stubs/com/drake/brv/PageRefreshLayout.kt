// Stand-in for BRV's paging refresh layout, on a plain FrameLayout around its list: refresh() loads page 1, a scroll
// to the end of the list loads the next page while there are more; addData puts a page into the list's
// BindingAdapter and counts the pages in index; showEmpty shows an empty state in place of the list.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter

class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var index = START_INDEX
    private var onRefreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var enableRefresh = true
    private var enableLoadMore = true
    private var noMoreData = false
    private var loadingMore = false
    private val emptyView = TextView(context).apply {
        text = "No data"
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private val list: RecyclerView?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView } as RecyclerView?

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMoreBlock = block
        return this
    }

    fun setEnableRefresh(enabled: Boolean): PageRefreshLayout {
        enableRefresh = enabled
        return this
    }

    fun setEnableLoadMore(enabled: Boolean): PageRefreshLayout {
        enableLoadMore = enabled
        return this
    }

    /** Loads page 1 again. */
    fun refresh() {
        if (!enableRefresh) return
        index = START_INDEX
        noMoreData = false
        onRefreshBlock?.invoke(this)
    }

    private fun loadMore() {
        if (!enableLoadMore || noMoreData || loadingMore) return
        loadingMore = true
        (onLoadMoreBlock ?: onRefreshBlock)?.invoke(this)
    }

    /** Shows [data] as page [index]: page 1 replaces the rows, a later page adds to them. */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true },
    ) {
        val rows = adapter ?: list!!.bindingAdapter
        val first = index == START_INDEX
        if (first) rows.models = data else rows.addModels(data)
        if (first && isEmpty()) showEmpty() else showContent()
        noMoreData = !rows.hasMore()
        index++
        loadingMore = false
    }

    fun showEmpty() {
        list?.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        loadingMore = false
    }

    private fun showContent() {
        emptyView.visibility = View.GONE
        list?.visibility = View.VISIBLE
    }

    fun finishLoadMoreWithNoMoreData(): PageRefreshLayout {
        noMoreData = true
        loadingMore = false
        return this
    }

    companion object {
        const val START_INDEX = 1
    }
}
