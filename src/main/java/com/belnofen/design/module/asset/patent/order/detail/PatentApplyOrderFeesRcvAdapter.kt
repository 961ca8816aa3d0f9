/*
 * Lists the fee lines of a patent application order, one ItemPatentApplyOrderFeeBinding row per
 * FeeDetail. The fee name goes on the left of slFee and a yuan amount on the right.
 */
package com.belnofen.design.module.asset.patent.order.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemPatentApplyOrderFeeBinding
import com.belnofen.design.deps.service.model.response.FeeDetail
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import kotlin.math.abs

class PatentApplyOrderFeesRcvAdapter: TIBaseAdapter<FeeDetail, TIVBViewHolder<ItemPatentApplyOrderFeeBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemPatentApplyOrderFeeBinding> {
        val binding =
            ItemPatentApplyOrderFeeBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemPatentApplyOrderFeeBinding>,
        position: Int,
        detail: FeeDetail?
    ) {
        // A null detail leaves the row's previous texts in place.
        detail?.apply {
            // A negative amount puts the sign before the currency symbol, so "-¥" plus its
            // absolute value is shown instead of "¥-" plus the value.
            holder.binding.slFee.setRightText(
                if (detail.amount < 0) "-¥${abs(detail.amount)}" else "¥${detail.amount}")
            holder.binding.slFee.setLeftText(feeName)
        }
    }
}
