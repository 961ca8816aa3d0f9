/*
 * Declares how a load-more adapter makes a footer view span the full row and finds the last
 * visible item position.
 */
package com.belnofen.design.infra.base.ui.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface AdapterInterface {
    /**
     * 设置宽度填充
     */
    fun setItemFullSpan(view: View, recyclerView: RecyclerView)

    /**
     * 如果是grid类型的LayoutManager，就需要重写该方法。
     *
     * @param recyclerView RecyclerView
     */
    fun getLastVisibleItemPosition(recyclerView: RecyclerView): Int
}
