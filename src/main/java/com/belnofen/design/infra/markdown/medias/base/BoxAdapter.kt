/*
 * Holds the items and the cell size for one box view. The host calls onSizeChanged() with its
 * width and height, which are stored minus offset and cause a full rebind. setData() swaps the
 * whole list and sets isPlaceholderMode only when asked to. The layout manager is built once, when
 * the adapter is constructed.
 */
package com.belnofen.design.infra.markdown.medias.base

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.data.RichBase

abstract class BoxAdapter<T : RichBase>(context: Context) : RecyclerView.Adapter<BoxAdapter.BoxViewHolder>() {
    var disWidth = 0
    var disheight = 0

    var isPlaceholderMode = false

    val dataList = mutableListOf<T>()

    open val offset = 0.dp2px()

    private val padding = 4.dp2px()
    open val itemPadding: Int
        get() = padding

    /**
     * initLayoutManager() is called during construction, before the properties of any subclass are
     * initialized.
     */
    private val manager: RecyclerView.LayoutManager = initLayoutManager()

    fun onSizeChanged(width: Int, height: Int) {
        // With a width of 1080 and the default offset of 0dp, disWidth is 1080.
        disWidth = width - offset
        disheight = height

        notifyDataSetChanged()
    }

    open class BoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setData(data: List<T>?, isPlaceholder: Boolean? = false) {
        /**
         * A null list is ignored and keeps the current items; a null isPlaceholder counts as
         * false.
         */
        if (data == null) return
        if (isPlaceholder == true) {
            isPlaceholderMode = true
        } else if (isPlaceholderMode) {
            // 从骨架屏状态退出，先清空
            isPlaceholderMode = false
        }
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    abstract fun initLayoutManager(): RecyclerView.LayoutManager
    fun getLayoutManager(): RecyclerView.LayoutManager = manager
}
