/*
 * Displays the patent application guide steps as a numbered vertical list, one inflated row per
 * step. Rows are created with a view-binding holder and filled by position, and the connecting
 * line is shown on every row except the last.
 */
package com.belnofen.design.module.asset.patent.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemPatentApplyGuidanceBinding
import com.belnofen.design.deps.service.model.response.ParentApplyGuidanceStep
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible

/**
 * 专利申报指引步骤适配器
 */
class PatentApplyGuideStepsAdapter : TIBaseAdapter<ParentApplyGuidanceStep, TIVBViewHolder<ItemPatentApplyGuidanceBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemPatentApplyGuidanceBinding> {
        // Passing parent with false gives the row the parent's layout params without adding it to
        // the parent.
        return TIVBViewHolder(ItemPatentApplyGuidanceBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemPatentApplyGuidanceBinding>,
        position: Int,
        item: ParentApplyGuidanceStep?
    ) {
        // A null item leaves the row untouched, so it keeps whatever a previous bind put there.
        item?.let {
            holder.binding.apply {
                // The shown number comes from the position, not from the item's step field, so
                // position 0 shows "1".
                tvStep.text = "${position + 1}"
                tvStepName.text = it.stepName
                tvStepDesc.text = it.stepDesc
                
                // 最后一项隐藏连接线
                if (position == items.size - 1) {
                    viewLine.invisible()
                } else {
                    // Rows are reused, so a row that was once the last one must have its line
                    // shown again here.
                    viewLine.visible()
                }
            }
        }
    }
}
