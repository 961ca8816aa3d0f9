/*
 * Binds a list of type labels into rounded items whose text color and background come from a
 * boolean list read at the same position, so one list picks the label and the other picks the
 * highlight.
 */
package com.belnofen.design.module.asset.deepen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.belnofen.design.R
import com.belnofen.design.databinding.ItemDeepenDesignTypeBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

/**
 * statusList is indexed with the same positions as typeList, so it must have at least as many
 * entries. The adapter only reads it, so a change shows after a rebind.
 */
class DeepenDesignTypeRcvAdapter(
    typeList: List<String>,
    val statusList: List<Boolean>
) : TIBaseAdapter<String, TIVBViewHolder<ItemDeepenDesignTypeBinding>>(typeList) {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemDeepenDesignTypeBinding>,
        position: Int,
        data: String?
    ) {
        // A null item skips binding entirely.
        data?.let {
            val binding = holder.binding
            binding.tvType.text = it
            // With statusList [true, false], position 0 gets color_FF7E00 text and the
            // shape_radius20_1aff7e00 background, while position 1 gets color_989898 and
            // shape_radius20_313335.
            binding.tvType.setTextColor(ContextCompat.getColor(context, if (statusList[position]) R.color.color_FF7E00 else R.color.color_989898))
            binding.root.setBackgroundResource(if (statusList[position]) R.drawable.shape_radius20_1aff7e00 else R.drawable.shape_radius20_313335)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemDeepenDesignTypeBinding> {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemDeepenDesignTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }
}
