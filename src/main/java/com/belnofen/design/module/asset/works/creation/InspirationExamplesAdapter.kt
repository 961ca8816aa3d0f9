/*
 * Binds each WorkExample in the list to an inflated item view. The view shows the product name and
 * loads the product cover into a rounded image view. When the cover is null, the placeholder
 * drawable is loaded in its place.
 */
package com.belnofen.design.module.asset.works.creation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemInspirationExampleBinding
import com.belnofen.design.deps.service.model.response.WorkExample
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.glide.ImageLoadUtil

class InspirationExamplesAdapter : TIBaseAdapter<WorkExample, TIVBViewHolder<ItemInspirationExampleBinding>>() {
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TIVBViewHolder<ItemInspirationExampleBinding> {
        // The binding is not attached to the parent here, because the RecyclerView adds the item
        // view itself.
        val binding = ItemInspirationExampleBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return TIVBViewHolder(binding)
    }
    
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemInspirationExampleBinding>,
        position: Int,
        item: WorkExample?
    ) {
        // A null item leaves the holder untouched, so its views keep whatever they were last bound
        // with.
        item?.let { example ->
            holder.binding.apply {
                // 设置示例标题
                tvExample.text = example.productName
                
                // 加载示例图片
                ImageLoadUtil.loadRoundCornerImage(
                    context,
                    example.productCover ?: R.drawable.bg_default_placeholder,
                    rivExample,
                    10
                )
            }
        }
    }
}
