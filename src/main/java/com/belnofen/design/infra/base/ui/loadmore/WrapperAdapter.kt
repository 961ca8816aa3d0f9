/*
 * Wraps another RecyclerView adapter and forwards item count, ids, view types, holder creation,
 * binding and view lifecycle callbacks to it unchanged. The class is open, so a subclass can
 * override any of these forwarded calls. In init it listens to the wrapped adapter's change events
 * and repeats each one as a notify call on this adapter. Registering and removing observers is
 * passed through to the wrapped adapter, while the stable-ids flag is set on this adapter itself.
 */
package com.belnofen.design.infra.base.ui.loadmore

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class WrapperAdapter(private val wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Each change event keeps its positions unchanged, because both adapters report the same
        // items in the same order.
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                super@WrapperAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super@WrapperAdapter.notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super@WrapperAdapter.notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super@WrapperAdapter.notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super@WrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super@WrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload)
            }
        })
    }

    /**
     * Count, ids and view types all come straight from the wrapped adapter, so position 5 here is
     * position 5 there.
     */
    override fun getItemCount(): Int {
        return wrapped.itemCount
    }

    override fun getItemId(position: Int): Long {
        return wrapped.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return wrapped.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        wrapped.onBindViewHolder(holder, position)
    }

    /**
     * The wrapped adapter builds every holder, so the viewType passed in must be one that its
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = wrapped.onCreateViewHolder(parent, viewType)
        return viewHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return wrapped.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        wrapped.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        wrapped.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        wrapped.onViewRecycled(holder)
    }

    /**
     * Observers registered through this adapter are attached to the wrapped adapter and get its
     * events directly, and unregisterAdapterDataObserver removes them from that same adapter.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        wrapped.registerAdapterDataObserver(observer)
    }

    /**
     * Sets the flag on this adapter, which the RecyclerView reads. The wrapped adapter is observed
     * from init on, so its flag can no longer be changed (RecyclerView throws).
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        wrapped.unregisterAdapterDataObserver(observer)
    }

    /**
     * Forwarding the payload variant as well means partial rebinds, which carry the payloads sent
     * with onItemRangeChanged, reach the wrapped adapter's own binding code.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        wrapped.onBindViewHolder(holder, position, payloads)
    }


}
