/*
 * Adapter that shows each string of the list in one row, inflating an ItemOperationTextBinding per
 * view holder and writing the string into its tvOperation.
 */
package com.belnofen.design.infra.base.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.base.ui.databinding.ItemOperationTextBinding

class OperationAdapter(operationList:List<String>):TIBaseAdapter<String, TIVBViewHolder<ItemOperationTextBinding>>(operationList) {
    override fun onCreateViewHolder(context: Context, group: ViewGroup, i: Int): TIVBViewHolder<ItemOperationTextBinding> {
        // The row is inflated against group for its layout params but not attached to it.
        return TIVBViewHolder(ItemOperationTextBinding.inflate(LayoutInflater.from(context), group, false))
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemOperationTextBinding>,
        i: Int,
        model: String?
    ) {
        // A null model leaves the row's text as it was.
        model?.let { holder.binding.tvOperation.text = it }
    }
}
