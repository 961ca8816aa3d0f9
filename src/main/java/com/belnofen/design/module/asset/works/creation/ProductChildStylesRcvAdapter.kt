/*
 * Shows a single-selection row of product styles; lastSelectedPos holds the chosen index. Clicking
 * a row while isUnlocked is true calls updateSelectedPos, which rebinds the old and new rows and
 * reports the new index through onSelectedChanged. When a row is bound, its background image is
 * shown only if that row is the selected one.
 */
package com.belnofen.design.module.asset.works.creation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemProductStyleChildBinding
import com.belnofen.design.deps.service.model.response.ProductStyle
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.glide.ImageOptions

class ProductChildStylesRcvAdapter : TIBaseAdapter<ProductStyle, TIVBViewHolder<ItemProductStyleChildBinding>>() {
    
    /**
     * Starts at 0, so the first style is selected before any click. Assigning this field directly
     * does not rebind any rows.
     */
    var lastSelectedPos = 0

    /**
     * While this is false, row clicks do nothing. Changing it through updateUnlocked does not
     * rebind rows.
     */
    var isUnlocked = true

    var onSelectedChanged: ((Int) -> Unit)? = null

    /**
     * For example, with 0 selected, calling this with 3 rebinds rows 0 and 3 and passes 3 to the
     * callback. Calling it with the already selected index returns before any notify or callback.
     */
    fun updateSelectedPos(pos: Int) {
        val previous = lastSelectedPos
        if (previous == pos) {
            return
        }
        lastSelectedPos = pos
        notifyItemChanged(previous)
        notifyItemChanged(lastSelectedPos)
        onSelectedChanged?.invoke(lastSelectedPos)
    }

    fun updateUnlocked(unlocked: Boolean) {
        isUnlocked = unlocked
    }
    
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemProductStyleChildBinding> {
        val binding = ItemProductStyleChildBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }
    
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemProductStyleChildBinding>,
        position: Int,
        item: ProductStyle?
    ) {
        item?.let { style ->
            holder.binding.apply {
                // 设置风格名称
                tvStyleName.text = style.styleName
                
                // 使用tag避免重复加载
                if (rivStyleBg.tag != style.styleBgUrl) {
                    rivStyleBg.tag = style.styleBgUrl
                    
                    ImageLoadUtil.loadImageOptions(
                        holder.itemView.context, style.styleBgUrl, rivStyleBg, 0,
                        errorResId = 0,
                        diskCacheStrategy = ImageOptions.DiskCache.ALL,
                        crossFade = false
                    )
                }
                // This runs on every bind, so the rebinds triggered from updateSelectedPos move
                // the image to the new selection.
                if (position == lastSelectedPos) {
                    rivStyleBg.visible()
                } else {
                    rivStyleBg.invisible()
                }
                
                // 点击选中风格
                root.clickNoRepeat {
                    if (!isUnlocked) {
                        return@clickNoRepeat
                    }
                    if (lastSelectedPos != position) {
                        updateSelectedPos(position)
                    }
                }
            }
        }
    }
}
