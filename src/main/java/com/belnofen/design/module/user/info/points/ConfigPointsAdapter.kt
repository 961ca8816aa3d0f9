/*
 * Lists points packages as selectable cards, each showing its points amount and a price with a
 * fixed symbol in front, with one card marked as selected at a time. The selection lives in
 * lastSelectedPos, which starts at 0, so the first package is preselected. Tapping a card calls
 * updateSelectedPos. That rebinds only the old and new rows, and onBindViewHolder then restyles
 * each row by comparing its position with that index.
 */
package com.belnofen.design.module.user.info.points

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.belnofen.design.databinding.ItemBuyPointsBinding
import com.belnofen.design.deps.service.model.response.PointsPackage
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.clickNoRepeat

@StabilityInferred(parameters = 0)
class ConfigPointsAdapter : TIBaseAdapter<PointsPackage, TIVBViewHolder<ItemBuyPointsBinding>>() {

    //最后一次选中的位置
    var lastSelectedPos = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemBuyPointsBinding> {
        val binding = ItemBuyPointsBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    fun updateSelectedPos(position: Int) {
        // A repeat tap returns here and redraws nothing. Otherwise the old index is kept so that
        // both rows get rebound: moving from 0 to 2 refreshes rows 0 and 2.
        if (lastSelectedPos == position) return
        val prePos = lastSelectedPos
        this.lastSelectedPos = position
        notifyItemChanged(prePos)
        notifyItemChanged(position)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemBuyPointsBinding>,
        position: Int,
        data: PointsPackage?
    ) {
        data ?: return
        holder.binding.apply {
            tvPointsValue.text = data.integral.toString()
            tvPrice.text = "\uffe5${data.price}"
            // This is checked on every bind, so a recycled row never keeps a stale highlight.
            clRoot.isSelected = position == lastSelectedPos
            // The listener captures the position from this bind.
            holder.binding.clRoot.clickNoRepeat {
                updateSelectedPos(position)
            }
        }
    }
}
