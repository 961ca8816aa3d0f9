/*
 * Base RecyclerView adapter that keeps a list of items and passes Android's untyped holder
 * callbacks on to typed hooks that subclasses implement. Subclasses supply the factory
 * onCreateViewHolder and the three-argument onBindViewHolder. The list mutators get a mutable list
 * on demand and then send the matching notify call. The RecyclerView reference exists only between
 * attach and detach, so context, scrolling and removeItem's post need the adapter attached. Click
 * listeners are wired inside onCreateViewHolder, so they must be registered before holders are
 * created.
 */
package com.belnofen.design.infra.base.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.design.infra.common.kts.scrollToBottom
import com.belnofen.design.infra.common.kts.setOnDoubleClickListener
import com.belnofen.design.infra.log.TILog

/**
 * VH is the holder type subclasses work with, while the declared holder type is plain ViewHolder,
 * so the bind callbacks cast to VH without a check.
 */
abstract class TIBaseAdapter<T, VH : RecyclerView.ViewHolder>(items: List<T> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open var items: List<T> = items
    /**
     * Returns null instead of throwing for an out-of-range index, which is why the bind hooks
     * receive a nullable item.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)
    /**
     * Keys are child view ids, looked up in each new holder's itemView; values are the listeners
     * for those ids.
     */
    private var mOnItemChildClickArray: SparseArray<OnItemChildClickListener<T>>? = null
    private var mOnItemChildLongClickArray: SparseArray<OnItemChildLongClickListener<T>>? = null
    private var mOnItemClickListener: OnItemClickListener<T>? = null
    private var mOnItemLongClickListener: OnItemLongClickListener<T>? = null
    private var mOnItemDoubleClickListener: OnItemDoubleClickListener<T>? = null
    /**
     * Reads through recyclerView, so it throws IllegalStateException when the adapter is not
     * attached.
     */
    val context: Context
        get() = recyclerView.context
    private var _recyclerView: RecyclerView? = null

    /**
     * ArrayList and AbstractMutableList instances are returned as they are, so edits reach items
     * directly. Any other list, such as the default emptyList(), is copied and the copy replaces
     * items, so later calls return that same instance.
     */
    fun getMutableItems(): MutableList<T> {
        return when (items) {
            is ArrayList<T> -> return (items as ArrayList<T>)

            is AbstractMutableList<T> -> return (items as MutableList<T>)

            else -> {
                return items.toMutableList().also {
                    items = it
                }
            }
        }
    }

    val recyclerView: RecyclerView
        get() {
            return _recyclerView ?: run {
                throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
            }
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this._recyclerView = recyclerView
    }

    /**
     * Receives the list so a subclass can report a count other than its size.
     */
    open fun getItemCount(items: List<T>): Int {
        return items.size
    }

    override fun getItemCount(): Int {
        return getItemCount(items)
    }

    /**
     * Default is a single view type, 0.
     */
    open fun getItemViewType(position: Int, items: List<T>): Int {
        return 0
    }

    /**
     * By default, payloads are ignored and a full bind is done.
     */
    open fun onBindViewHolder(holder: VH, position: Int, item: T?, payloads: List<Any>) {
        onBindViewHolder(holder, position, item)
    }

    /**
     * Final so that subclasses override the two-argument hook instead.
     */
    final override fun getItemViewType(position: Int): Int {
        return getItemViewType(position, items)
    }

    /**
     * Listeners are attached once per created holder, not on every bind, so each handler looks up
     * the holder's position when it fires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateViewHolder(context, parent, viewType).also {
            bindViewClickListener(it, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be a VH returned by onCreateViewHolder, or this cast fails at the call
        // site.
        onBindViewHolder(holder as VH, position, getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, so it goes through the two-argument path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            onBindViewHolder(holder as VH, position, getItem(position), payloads)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this._recyclerView = null
    }

    /**
     * The id equals the position, so ids shift whenever items are inserted or removed before an
     * item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int, item: T?)
    open fun add(position: Int, data: T, scroll: Boolean = false) {
        getMutableItems().add(position, data)
        notifyItemInserted(position)
        if (scroll) {
            recyclerView.scrollToBottom()
        }
    }

    /**
     * The notified index is the new last index: adding to 4 items gives size 5 and notifies
     * position 4.
     */
    open fun add(data: T, scroll: Boolean = false) {
        val result = getMutableItems().add(data)
        if (result) {
            notifyItemInserted(items.size - 1)
        }
        if (scroll) {
            recyclerView.scrollToBottom()
        }
    }

    open fun addAll(newData: List<T>, scroll: Boolean = false) {
        if (newData.isEmpty()) return
        if (getMutableItems().addAll(newData)) {
            TILog.d("notifyItemRangeInserted---------items.size:${items.size}    newData.size:${newData.size}")
            // The start of the inserted range is derived from the new size: 3 old items plus 2 new
            // gives size 5 and start 3. A negative result is clamped to 0.
            val start = items.size - newData.size
            notifyItemRangeInserted(
                if (start < 0) {
                    0
                } else {
                    start
                }, newData.size
            )
        }
        if (scroll) {
            recyclerView.scrollToBottom()
        }
    }

    /**
     * Inserts the batch at the given index, so the notified range starts at that position and
     * spans the batch size.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun addAll(newData: List<T>, scroll: Boolean = false, position: Int) {
        if (newData.isEmpty()) return
        if (getMutableItems().addAll(position, newData)) {
            notifyItemRangeInserted(position, newData.size)
        }
        if (scroll) {
            recyclerView.scrollToBottom()
        }
    }

    /**
     * Prepends the batch and notifies range 0 until newData.size; scroll still calls
     * scrollToBottom.
     */
    open fun addAllAtHead(newData: List<T>, scroll: Boolean = false) {
        if (newData.isEmpty()) return
        if (getMutableItems().addAll(0, newData)) {
            notifyItemRangeInserted(0, newData.size)
        }
        if (scroll) {
            recyclerView.scrollToBottom()
        }
    }

    /**
     * Indexes at or beyond the size are ignored. After a removal, if an item now occupies the same
     * index, a posted notifyItemChanged rebinds it. For example, removing index 2 from 5 items
     * rebinds the item that moved from 3 to 2.
     */
    open fun removeItem(position: Int) {
        if (getMutableItems().size > position) {
            getMutableItems().removeAt(position)
            notifyItemRemoved(position)
            if (getMutableItems().size > position) {
                recyclerView.post {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * The ref flag is captured by the closures of this one holder only, so each holder keeps its
     * own double-click state.
     */
    open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        // 双击时置为 true，用于跳过延迟触发的单击回调
        var ref = false
        // With no double-click listener, a click fires at once. Otherwise it is delayed by 300 ms
        // and skipped if a double click set ref in that window. ref is cleared afterwards in
        // either case, and the position is read when the delay ends.
        mOnItemClickListener?.let { clickListener ->
            viewHolder.itemView?.setOnClickListener { v ->
                if (mOnItemDoubleClickListener == null) {
                    viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        clickListener.onClick(this, v, position)
                    }
                } else {
                    v.postDelayed({
                        if (!ref) {
                            viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                                clickListener.onClick(this, v, position)
                            }
                        }
                        ref = false
                    }, 300)
                }
            }
        }
        // Setting ref here cancels the pending delayed single click for this holder.
        mOnItemDoubleClickListener?.let { doubleClickListener ->
            viewHolder.itemView?.setOnDoubleClickListener { x, y ->
                ref = true
                viewHolder.layoutPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    doubleClickListener.onDoubleClick(this, x, y, position)
                }
            }
        }
        // Returns the listener's result, or false when the holder has no position, so the long
        // press is not consumed.
        mOnItemLongClickListener?.let { longClickListener ->
            viewHolder.itemView?.setOnLongClickListener { v ->
                viewHolder.layoutPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    longClickListener.onLongClick(this, v, position)
                } ?: false
            }
        }
        // Ids not found in this itemView are skipped without error.
        mOnItemChildClickArray?.takeIf { it.size() > 0 }?.let {
            for (i in 0 until it.size()) {
                val id = it.keyAt(i)
                val childClickListener = it.valueAt(i)
                viewHolder.itemView?.findViewById<View>(id)?.setOnClickListener { v ->
                    viewHolder.layoutPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        childClickListener?.onItemClick(this, v, position)
                    }
                }
            }
        }
        // Same lookup as for child clicks, but for long presses; it returns false when there is no
        // position.
        mOnItemChildLongClickArray?.takeIf { it.size() > 0 }?.let {
            for (i in 0 until it.size()) {
                val id = it.keyAt(i)
                val childLongClickListener = it.valueAt(i)
                viewHolder.itemView?.findViewById<View>(id)?.setOnLongClickListener { v ->
                    viewHolder.layoutPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        childLongClickListener?.onItemLongClick(this, v, position)
                    } ?: false
                }
            }
        }
    }

    /**
     * A null list is treated as empty. The given list becomes items without a copy, so a later
     * mutation through getMutableItems may edit the caller's list if it is an ArrayList. Scrolling
     * is stopped only when a non-empty list is replaced by an empty one.
     */
    open fun submitList(list: List<T>?) {
        val updatedList = list ?: emptyList()
        if (updatedList.isEmpty() && items.isNotEmpty()) {
            _recyclerView?.stopScroll()
        }
        this.items = updatedList
        notifyDataSetChanged()
    }

    /**
     * The size is captured before clearing so the removed range is correct; an empty list does
     * nothing.
     */
    open fun clear() {
        val size = items.size
        if (size > 0) {
            _recyclerView?.stopScroll()
            getMutableItems().clear()
            notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * Returns the adapter for chaining; it only affects holders created after this call.
     */
    fun setOnItemClickListener(listener: OnItemClickListener<T>): TIBaseAdapter<T, VH> {
        mOnItemClickListener = listener
        return this
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>): TIBaseAdapter<T, VH> {
        mOnItemLongClickListener = listener
        return this
    }

    fun setOnItemDoubleClickListener(listener: OnItemDoubleClickListener<T>): TIBaseAdapter<T, VH> {
        mOnItemDoubleClickListener = listener
        return this
    }

    /**
     * The SparseArray is created lazily with capacity 2; putting an existing id replaces its
     * listener.
     */
    fun addOnItemChildClickListener(@IdRes id: Int, listener: OnItemChildClickListener<T>): TIBaseAdapter<T, VH> {
        val array = mOnItemChildClickArray ?: SparseArray<OnItemChildClickListener<T>>(2)
        array.put(id, listener)
        mOnItemChildClickArray = array
        return this
    }

    /**
     * Holders that already exist keep the listener they were given.
     */
    fun removeOnItemChildClickListener(@IdRes id: Int): TIBaseAdapter<T, VH> {
        mOnItemChildClickArray?.remove(id)
        return this
    }

    fun addOnItemChildLongClickListener(@IdRes id: Int, listener: OnItemChildLongClickListener<T>): TIBaseAdapter<T, VH> {
        val array = mOnItemChildLongClickArray ?: SparseArray<OnItemChildLongClickListener<T>>(2)
        array.put(id, listener)
        mOnItemChildLongClickArray = array
        return this
    }

    fun removeOnItemChildLongClickListener(@IdRes id: Int): TIBaseAdapter<T, VH> {
        mOnItemChildLongClickArray?.remove(id)
        return this
    }

    /**
     * Declared as fun interfaces so callers can pass lambdas.
     */
    fun interface OnItemClickListener<T> {
        fun onClick(adapter: TIBaseAdapter<T, *>, view: View, position: Int)
    }

    fun interface OnItemLongClickListener<T> {
        /**
         * Return true to consume the long press.
         */
        fun onLongClick(adapter: TIBaseAdapter<T, *>, view: View, position: Int): Boolean
    }

    fun interface OnItemDoubleClickListener<T> {
        fun onDoubleClick(adapter: TIBaseAdapter<T, *>, x: Float, y: Float, position: Int)
    }

    fun interface OnItemChildClickListener<T> {
        fun onItemClick(adapter: TIBaseAdapter<T, *>, view: View, position: Int)
    }

    fun interface OnItemChildLongClickListener<T> {
        fun onItemLongClick(adapter: TIBaseAdapter<T, *>, view: View, position: Int): Boolean
    }
}
