/*
 * Adds one footer item after every item of a wrapped adapter. Positions before the footer are
 * forwarded to the wrapped adapter; the footer position is bound here. In auto mode, scroll events
 * check whether the last visible position is near the end, and if so the adapter calls the
 * listener. In click mode, the footer is clicked instead. The loading and hasMore flags block a
 * second request until loadCompleted or loadFail answers the first one. loadCompleted also updates
 * the footer's visibility and text. The scroll listener is registered only while the adapter is
 * attached to a RecyclerView.
 */
package com.belnofen.design.infra.base.ui.loadmore

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Wraps an adapter and adds a load-more footer as its last item. When the list is scrolled to within
 * [preLoadNumber] items of the end (or the footer is clicked in click mode), it asks for the next page once
 * [canLoadMore] allows, until [loadCompleted] says there is no more.
 */
class LoadMoreAdapter(
    private val wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val preLoadNumber: Int = 1,
    private val canLoadMore: () -> Boolean = { true },
    private var listener: OnLoadMoreListener? = null,
) : WrapperAdapter(wrapped), LoadMore, AdapterInterface {

    companion object {
        /**
         * The wrapped adapter must not use this view type, because onCreateViewHolder would turn
         * such an item into a footer.
         */
        const val TYPE_LOAD_MORE = -0x4c4d
    }

    // Only the most recently created footer is kept, so only that one is updated by refreshFooter
    // and the load callbacks.
    private var loadMoreView: KLLoadMoreView? = null
    private var hasMore = true
    private var loading = false
    private var loadMode = LoadMode.AUTO_LOAD
    private var minInterval = 0L
    // minInterval throttles requests. For example, with minInterval 1000, a last load at 5000 and
    // now 5600, the gap of 600 is less than 1000 and the request is skipped. The default of 0 does
    // not throttle.
    private var lastLoadAt = 0L
    private var visibilityWhenNoMore = View.VISIBLE
    private var autoHiddenWhenNoMore = false
    private var recyclerView: RecyclerView? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // Scrolls with no movement are ignored. A list that fits on one screen therefore never
            // loads by scrolling and needs a real scroll or a footer click.
            if (dy != 0 || dx != 0) checkLoadMore(rv)
        }
    }

    override val isLoadingMore: Boolean get() = loading

    override fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) { listener = onLoadMoreListener }
    override fun setVisibilityWhenNoMore(visibility: Int) { visibilityWhenNoMore = visibility; refreshFooter() }
    override fun setAutoHiddenWhenNoMore(autoHiddenWhenNoMore: Boolean) { this.autoHiddenWhenNoMore = autoHiddenWhenNoMore; refreshFooter() }
    override fun setLoadMode(@LoadMode mode: Int) { loadMode = mode; refreshFooter() }
    override fun setMinLoadMoreInterval(interval: Long) { minInterval = interval }

    override fun loadCompleted(hasMore: Boolean) {
        loading = false
        this.hasMore = hasMore
        loadMoreView?.onCompleted(hasMore)
        refreshFooter()
    }

    override fun loadFail() {
        loading = false
        loadMoreView?.onFail()
    }

    // The footer always counts, even when the wrapped list is empty; refreshFooter hides it in
    // that case.
    override fun getItemCount(): Int = wrapped.itemCount + 1

    // The footer sits at position wrapped.itemCount. For example, with 10 items, positions 0 to 9
    // are wrapped and 10 is the footer.
    override fun getItemViewType(position: Int): Int =
        if (position == wrapped.itemCount) TYPE_LOAD_MORE else wrapped.getItemViewType(position)

    override fun getItemId(position: Int): Long =
        if (position == wrapped.itemCount) RecyclerView.NO_ID else wrapped.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != TYPE_LOAD_MORE) return wrapped.onCreateViewHolder(parent, viewType)
        val view = KLLoadMoreView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clicks start a load in either mode, but only while no load is running and more pages
            // remain.
            setOnClickListener { if (!loading && hasMore) startLoad() }
        }
        loadMoreView = view
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_LOAD_MORE) {
            // In a staggered grid the footer is made full span so that it takes a whole row.
            recyclerView?.let { setItemFullSpan(holder.itemView, it) }
            refreshFooter()
            return
        }
        wrapped.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The footer ignores payloads and is rebound fully.
        if (holder.itemViewType == TYPE_LOAD_MORE) onBindViewHolder(holder, position)
        else wrapped.onBindViewHolder(holder, position, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun setItemFullSpan(view: View, recyclerView: RecyclerView) {
        val lp = view.layoutParams
        if (recyclerView.layoutManager is StaggeredGridLayoutManager && lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    // For a staggered grid this takes the highest last-visible position across spans. Layout
    // managers other than linear or staggered give NO_POSITION, so auto-load never fires with
    // them.
    override fun getLastVisibleItemPosition(recyclerView: RecyclerView): Int =
        when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }

    private fun checkLoadMore(rv: RecyclerView) {
        if (loadMode != LoadMode.AUTO_LOAD || loading || !hasMore || wrapped.itemCount == 0) return
        val last = getLastVisibleItemPosition(rv)
        // The threshold is itemCount minus 1 minus preLoadNumber. For example, with 20 wrapped
        // items, itemCount is 21; preLoadNumber 1 gives 19, so the load starts when the last
        // wrapped item shows, and preLoadNumber 3 starts it at position 17.
        if (last != RecyclerView.NO_POSITION && last >= itemCount - 1 - preLoadNumber) startLoad()
    }

    private fun startLoad() {
        // A refusal leaves loading false, so the next scroll or click asks again.
        if (!canLoadMore()) return
        val now = System.currentTimeMillis()
        if (now - lastLoadAt < minInterval) return
        lastLoadAt = now
        // loading stays true until loadCompleted or loadFail; loadFail leaves hasMore as it was,
        // so a retry stays possible.
        loading = true
        loadMoreView?.onLoading()
        listener?.onLoadMore()
    }

    /** The footer shows nothing while the list is empty, and hides when there is no more and that is asked for. */
    private fun refreshFooter() {
        val view = loadMoreView ?: return
        view.visibility = when {
            wrapped.itemCount == 0 -> View.GONE
            !hasMore && autoHiddenWhenNoMore -> View.GONE
            !hasMore -> visibilityWhenNoMore
            else -> View.VISIBLE
        }
        // In click mode with pages left, the footer shows its click prompt.
        if (loadMode == LoadMode.CLICK_LOAD && hasMore && !loading) view.onClickLoad()
        // a footer made after the last page came shows the no-more message, not its initial failure text
        else if (!hasMore && !loading) view.onCompleted(false)
    }
}

/**
 * Wraps this adapter in a [LoadMoreAdapter] (set the result on the RecyclerView). [onLoadMore] asks for the next page
 * when the list nears its end and [canLoadMore] allows it; [enable] false gives click-to-load instead of automatic.
 */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.Adapter<*>.enableLoadMore(
    enable: Boolean = true,
    preLoadNumber: Int = 1,
    canLoadMore: () -> Boolean = { true },
    onLoadMore: () -> Unit,
): LoadMoreAdapter = LoadMoreAdapter(
    this as RecyclerView.Adapter<RecyclerView.ViewHolder>, preLoadNumber, canLoadMore, OnLoadMoreListener { onLoadMore() }
).apply { setLoadMode(if (enable) LoadMode.AUTO_LOAD else LoadMode.CLICK_LOAD) }
