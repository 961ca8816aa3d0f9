/*
 * Shows the flow of a patent application as a list, one ItemPatentApplyFlowNodeBinding row per
 * ParentApplyFlowNode, with the node's flowName as the row text. Besides the usual create and bind
 * pair, getItemView lets callers reach the on-screen view for a position.
 */
package com.belnofen.design.module.asset.patent.order.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemPatentApplyFlowNodeBinding
import com.belnofen.design.deps.service.model.response.ParentApplyFlowNode
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

class PatentApplyFlowNodesRcvAdapter : TIBaseAdapter<ParentApplyFlowNode, TIVBViewHolder<ItemPatentApplyFlowNodeBinding>>(){
    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, such as
     * rows scrolled off screen, so callers must handle a null view.
     */
    fun getItemView(position: Int): View? {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? TIVBViewHolder<*>
        return viewHolder?.itemView
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemPatentApplyFlowNodeBinding> {
        val binding =
            ItemPatentApplyFlowNodeBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemPatentApplyFlowNodeBinding>,
        position: Int,
        item: ParentApplyFlowNode?
    ) {
        // A null item binds nothing, so the row keeps whatever text its holder last showed.
        item?.apply {
            holder.binding.tvNode.text = flowName
        }
    }
}
