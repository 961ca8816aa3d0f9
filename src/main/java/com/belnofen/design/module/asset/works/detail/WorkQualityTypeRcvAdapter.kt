/*
 * Binds a list of quality types to rows that show their type and quality text, and picks the type
 * badge's background by tier. The adapter also tracks a single selected position.
 * updateSelectedPos swaps that position and refreshes only the two rows it affects.
 */
package com.belnofen.design.module.asset.works.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.databinding.ItemWorkQualityTypeBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

class WorkQualityTypeRcvAdapter :
    TIBaseAdapter<QualityType, TIVBViewHolder<ItemWorkQualityTypeBinding>>() {

    /**
     * Starts at 0, so the first row counts as selected before any call to updateSelectedPos.
     */
    var lastSelectedPos: Int = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemWorkQualityTypeBinding> {
        return TIVBViewHolder(
            ItemWorkQualityTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    fun updateSelectedPos(pos: Int) {
        val currentPos = lastSelectedPos
        // Selecting the row that is already selected does nothing, so no rows are rebound.
        if (currentPos == pos) {
            return
        }
        lastSelectedPos = pos
        // Only the old and new rows are rebound. For example, moving from 0 to 2 refreshes rows 0
        // and 2, not the whole list.
        notifyItemChanged(currentPos)
        notifyItemChanged(pos)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemWorkQualityTypeBinding>,
        adapterPos: Int,
        data: QualityType?
    ) {
        // A row with no item is left exactly as it was last bound.
        data ?: return
        val vb = holder.binding

        vb.tvType.text = data.type
        vb.tvQuality.text = data.quality

        // The match is exact and case-sensitive. "SVIP" and "VIP" get their own gradients, and any
        // other value, including "svip", falls through to the grey gradient.
        if (data.type == "SVIP") {
            vb.tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_ff7e00_ff6247)
        } else if (data.type == "VIP") {
            vb.tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_e6ba8d_ffbc78)
        } else {
            vb.tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_b4b4b4_white)
        }

    }

}
