/*
 * Sizes each cell from BoxAdapter's disWidth, disheight and offset, and loads the image with
 * Glide. In placeholder mode it shows three default-background cells with no click handling.
 * Images beyond MAX_SHOW_COUNT are never bound. The fifth cell carries the "+N" overlay, and its
 * click reports isMore, so the listener can open the full list. Every click passes the whole
 * dataList, not only the shown part.
 */
package com.belnofen.design.infra.markdown.medias.adpter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.R
import com.belnofen.design.infra.markdown.data.RichImageBox
import com.belnofen.design.infra.markdown.databinding.MarkdownImageBoxItemBinding
import com.belnofen.design.infra.markdown.medias.base.BoxAdapter
import com.belnofen.design.infra.markdown.medias.base.OnBoxItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The images of an image box in one horizontal row: one image fills the width, two share it, more
 * are square cells, and the last shown cell says how many are left when there are more than five.
 */
class ImageBoxAdapter(val context: Context, private val onItemClickListener: OnBoxItemClickListener<RichImageBox>) :
    BoxAdapter<RichImageBox>(context) {

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        // A one-row grid scrolling horizontally, so cells lay out left to right.
        return GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
    }

    override val itemPadding: Int
        get() = dp2px(8)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxViewHolder {
        val binding = MarkdownImageBoxItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Placeholder mode always shows three cells, whatever dataList holds.
        if (isPlaceholderMode) return 3
        // Caps the count at five, so 8 images show 5 cells.
        return minOf(dataList.size, MAX_SHOW_COUNT)
    }

    override fun onBindViewHolder(holder: BoxViewHolder, position: Int) {
        if (holder !is ImageViewHolder) return
        val binding = holder.binding
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, if (position == itemCount - 1) 0 else itemPadding, 0)
        // Every cell has the same height, disheight.
        params.height = disheight
        // Resets the overlays, because a recycled holder may still show the fail icon or the "+N"
        // label from another position.
        binding.imageBoxFail.visibility = View.GONE
        binding.imageBoxMore.visibility = View.GONE
        binding.imageBoxMoreBg.visibility = View.GONE
        if (isPlaceholderMode) {
            // Three placeholder cells and two gaps fill disWidth. For example, disWidth 1000 with
            // a padding of 24 px gives (1000-48)/3 = 317 px per cell.
            params.width = (disWidth - itemPadding * 2) / 3
            holder.itemView.layoutParams = params
            binding.imageBox.setImageResource(R.drawable.markdown_img_default_bg)
            holder.itemView.setOnClickListener(null)
            return
        }
        // One image takes the full width plus offset. Two images split it with one gap between
        // them: disWidth 1000, offset 0 and padding 24 give (1000-24)/2 = 488 each. Three or more
        // become square cells of disheight, and the row scrolls when they overflow.
        params.width = when (itemCount) {
            1 -> disWidth + offset
            2 -> (disWidth + offset - itemPadding) / 2
            else -> disheight
        }
        holder.itemView.layoutParams = params
        // The image view gets the same size as the cell, so CenterCrop crops to the cell.
        binding.imageBox.layoutParams = binding.imageBox.layoutParams.apply {
            width = params.width
            height = params.height
        }
        val data = dataList[position]
        Glide.with(context).load(data.url)
            .transform(CenterCrop(), RoundedCorners(dp2px(8)))
            .placeholder(R.drawable.markdown_img_background)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Shows the fail icon over the cell.
                    binding.imageBoxFail.visibility = View.VISIBLE
                    binding.imageBoxFail.setImageResource(R.drawable.markdown_img_box_fail)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            .into(binding.imageBox)
        // Only applies when more than five images exist; 7 images put "+2" on the fifth cell.
        if (position == MAX_SHOW_COUNT - 1 && dataList.size > MAX_SHOW_COUNT) {
            binding.imageBoxMore.visibility = View.VISIBLE
            binding.imageBoxMoreBg.visibility = View.VISIBLE
            binding.imageBoxMore.text = "+${dataList.size - MAX_SHOW_COUNT}"
        }
        // Routes through onImageClick, which recomputes isMore from the position.
        holder.itemView.setOnClickListener { onImageClick(this, position, it) }
    }

    override fun onViewRecycled(holder: BoxViewHolder) {
        if (holder is ImageViewHolder) {
            // Clears the drawable before the holder is reused for another position.
            holder.binding.imageBox.setImageDrawable(null)
        }
        super.onViewRecycled(holder)
    }

    class ImageViewHolder(val binding: MarkdownImageBoxItemBinding) : BoxViewHolder(binding.root)

    companion object {
        /**
         * Also fixes the position of the "+N" cell at MAX_SHOW_COUNT - 1 = 4.
         */
        private const val MAX_SHOW_COUNT = 5

        /** The click of one cell; the fifth cell stands for "more" when images were left out. */
        @JvmStatic
        fun onImageClick(adapter: ImageBoxAdapter, position: Int, view: View) {
            val isMore = position == MAX_SHOW_COUNT - 1 && adapter.dataList.size > MAX_SHOW_COUNT
            // The listener receives the full list, including images that were not shown.
            adapter.onItemClickListener.onItemClick(position, isMore, adapter.dataList)
        }
    }
}
