// Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager, JitPack only): the pages' adapter.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    fun interface PageClickListener {
        fun onPageClick(clickedView: View, adapterPosition: Int, position: Int)
    }

    protected val mList: MutableList<T> = ArrayList()
    private var pageClickListener: PageClickListener? = null

    val data: List<T> get() = mList

    fun setPageClickListener(listener: PageClickListener?) { pageClickListener = listener }

    internal fun setData(list: List<T>?) {
        mList.clear()
        if (list != null) mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // A page of a ViewPager2 fills it.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return createViewHolder(parent, itemView, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // Both positions are the holder's binding position, since this stub keeps no loop offset
        // between the adapter position and the real one.
        holder.itemView.setOnClickListener { v ->
            pageClickListener?.onPageClick(v, holder.bindingAdapterPosition, holder.bindingAdapterPosition)
        }
        bindData(holder, mList.getOrNull(position), position, mList.size)
    }

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T>

    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T?, position: Int, pageSize: Int)
}
