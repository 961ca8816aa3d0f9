/*
 * Shows only the first currentDisplayCount parameters, capped at the list size. That count starts
 * at 2 and returns to 2 on each submitList. expandMore and collapse change the count and send
 * range notifications to match. addItem and removeItem change the list and also adjust the count
 * so the visible rows and the notified changes stay in step.
 */
package com.belnofen.design.module.asset.works.creation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemProductParameterBinding
import com.belnofen.design.deps.service.model.response.ProductParam
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.visible
import kotlin.math.min

class ProductParametersRcvAdapter : TIBaseAdapter<ProductParam, TIVBViewHolder<ItemProductParameterBinding>>() {
    
    var currentDisplayCount = 2
        private set
    /**
     * The setter raises any value below 2 to 2, so assigning 1 stores 2.
     */
    var stepSize = 5
        set(size) {
            field = if (size < 2) 2 else size
        }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemProductParameterBinding> {
        val binding = ItemProductParameterBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return TIVBViewHolder(binding)
    }
    
    override fun getItemCount(): Int {
        // For example, with a display count of 2 but only 1 item, the count reported is 1.
        val itemCount = currentDisplayCount
        // 确保不超过实际列表长度
        return if (itemCount > items.size) items.size else itemCount
    }

    override fun submitList(list: List<ProductParam>?) {
        currentDisplayCount = 2
        super.submitList(list)
    }

    fun addItem(item: ProductParam) {
        val oldCount = getItemCount()
        getMutableItems().add(item)
        //展开的数量小于当前列表数量时，更新展开的数量。
        if (currentDisplayCount < getMutableItems().size) {
            currentDisplayCount = getMutableItems().size
            notifyItemRangeInserted(oldCount, getMutableItems().size - oldCount)
        } else {
            notifyItemInserted(getMutableItems().size - 1)

        }
    }

    fun updateItem(pos: Int, item: ProductParam) {
        // An index outside the list is ignored.
        if (getMutableItems().size <= pos) return
        getMutableItems()[pos] = item
        notifyItemChanged(pos)
    }

    //当移除某个item之后，会导致后面的item重新排序，这时需要在移除后，重新刷新一次后面的item。
    override fun removeItem(pos: Int) {
        if (getMutableItems().size <= pos) return
        val oldCount = getItemCount()
        getMutableItems().removeAt(pos)
        // The count is kept no larger than the list, so removing an item from a short list also
        // shrinks the count.
        currentDisplayCount = min(currentDisplayCount, getMutableItems().size)
        // A removed item past the visible rows changes no visible row, so no notification is sent.
        if (pos >= oldCount) return
        notifyItemRemoved(pos)
        // If the count did not drop, a hidden item has moved into view. For example, with 6 items
        // and 2 shown, removing item 0 removes row 0 and inserts row 1.
        if (getItemCount() == oldCount) notifyItemInserted(oldCount - 1)
        if (getMutableItems().size > pos) {
            // The rebind of the row that now sits at pos is posted to the RecyclerView. If
            // recyclerView is null, that rebind is skipped.
            recyclerView?.post {
                notifyItemChanged(pos)
            }
        }
    }

    fun canExpand(): Boolean = currentDisplayCount < items.size

    fun expandMore() {
        if (!canExpand()) return
        val startPos = currentDisplayCount
        // The first step from 2 adds 3, and each later step adds stepSize. For example, with 12
        // items and stepSize 5, the count goes 2, 5, 10, 12.
        val increment = if (currentDisplayCount == 2) 3 else stepSize
        val newCount = min(currentDisplayCount + increment, items.size)
        currentDisplayCount = newCount
        notifyItemRangeInserted(startPos, currentDisplayCount - startPos)
    }

    fun collapse() {
        if (!canCollapse()) return
        val collapseCount = currentDisplayCount
        currentDisplayCount = 2
        // For example, collapsing from 10 removes 8 rows, starting at row 2.
        notifyItemRangeRemoved(2, collapseCount - 2)
    }

    fun canCollapse(): Boolean = currentDisplayCount > 2
    
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemProductParameterBinding>,
        position: Int,
        item: ProductParam?
    ) {
        item?.let {
            holder.binding.apply {
                tvSelectedParameter.text = it.paramName
                tvSelectValue.text = it.paramValue
                // The clear control is made visible on every bound row.
                llClearSelected.visible()
            }
        }
    }
    
}
