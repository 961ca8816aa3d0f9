/*
 * Binds ShareItemBean entries to item rows, showing each name and icon and applying a width chosen
 * by the hosting popup.
 */
package com.belnofen.design.ui.dialog.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemShareSceneBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

class ShareSceneRcyAdapter : TIBaseAdapter<ShareItemBean,
        TIVBViewHolder<ItemShareSceneBinding>>() {

    /**
     * The width is applied to every item root on bind. Popups set it before submitList:
     * MATCH_PARENT for grid cells, WRAP_CONTENT for scrolling rows.
     */
    var mItemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TIVBViewHolder<ItemShareSceneBinding> {
        return TIVBViewHolder(ItemShareSceneBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: TIVBViewHolder<ItemShareSceneBinding>, position: Int, item: ShareItemBean?) {
        holder.binding.run {
            item?.let { bean ->
                root.layoutParams.width = mItemWidth
                tvShareScene.text = bean.name
                ivShareScene.setImageResource(bean.icResId)
            }
        }
    }
}
