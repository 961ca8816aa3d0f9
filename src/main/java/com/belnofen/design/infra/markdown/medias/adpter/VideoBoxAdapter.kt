/*
 * Binds RichVideo items into a single horizontal row of at most five cells. In placeholder mode it
 * shows three fixed placeholder cells: two share disWidth and a third is offset wide. Otherwise
 * each cell's size depends on the item count: one item spans disWidth plus offset, with a narrower
 * cover over a blurred copy; two items split that width; three or more get a fixed width taken
 * from disheight. When more than five items exist, the fifth cell carries a "more" overlay.
 * Recycling clears images and visibility so a reused holder shows no stale content.
 */
package com.belnofen.design.infra.markdown.medias.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.transformation.BlurTransformation
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.R
import com.belnofen.design.infra.markdown.data.RichVideo
import com.belnofen.design.infra.markdown.medias.base.BoxAdapter
import com.belnofen.design.infra.markdown.medias.base.OnBoxItemClickListener

/**
 * onItemClickListener is only called from the click handlers set during binding, never from
 * placeholder cells.
 */
class VideoBoxAdapter(val context:Context, private val onItemClickListener: OnBoxItemClickListener<RichVideo>) : BoxAdapter<RichVideo>(context){

    /**
     * A span count of 1 with HORIZONTAL orientation lays all cells out in one row.
     */
    override fun initLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context,1, RecyclerView.HORIZONTAL,false)
    }

    private fun formatSecondsWithoutHours(totalSeconds: Long): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    override fun onBindViewHolder(holder: BoxViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Placeholder cells are sized but have no data, so every image view is hidden except
            // imagePlaceholder.
            if(isPlaceholderMode){
                var params:ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0,0,itemPadding,0)
                // The last cell drops its right margin so no gap is left after the row; in
                // placeholder mode that is position 2.
                if(position == itemCount -1){
                    params.setMargins(0,0,0,0)
                }
                holder.itemView.layoutParams = params
                holder.imagePlaceholder.visibility = View.VISIBLE
                holder.moreView.visibility = View.GONE
                holder.imageBgView.visibility = View.GONE
                holder.imageView.visibility = View.GONE
                holder.imageBgView.setImageBitmap(null)
                holder.imageView.setImageBitmap(null)
                holder.imagePlaceholder.setImageResource(R.drawable.markdown_img_default_bg)

                // Positions 0 and 1 each take half of disWidth after removing two paddings; for
                // example, disWidth 700 and itemPadding 36 give (700 - 72) / 2 = 314.
                if(position == 0 || position ==1){
                    params.width = (disWidth - itemPadding*2)/2
                    params.height = disheight
                }else if(position ==2){
                    // The third cell is offset wide, clamped to 0 if offset were negative.
                    params.width = if(offset>=0) offset else 0
                    params.height = disheight
                    holder.imagePlaceholder.setImageResource(R.drawable.markdown_img_default_right_bg)
                }
                // Clearing the listener keeps a recycled holder from reporting a click on a
                // placeholder cell.
                holder.itemView.setOnClickListener(null)


            }else{
                holder.itemView.setOnClickListener {
                    // isMore is true only on the fifth cell when the list has more than five
                    // items; with 7 items, tapping it reports (4, true, the full 7-item list).
                    onItemClickListener.onItemClick(position,position == MAX_SHOW_COUNT-1 && dataList.size > MAX_SHOW_COUNT,dataList)
                }
                holder.itemView.isClickable = true
                holder.imagePlaceholder.visibility = View.GONE
                holder.moreView.visibility = View.GONE
                holder.imageBgView.visibility = View.VISIBLE
                holder.imageView.visibility = View.VISIBLE
                var params:ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                var width:Int = 0;
                var height:Int = 0;
                // A single item fills disWidth + offset.
                if(itemCount == 1){
                    width = (disWidth + offset);
                    height = disheight
                }else if(itemCount ==2 ){
                    // Two cells plus one itemPadding gap together fill disWidth + offset, so only
                    // the first cell carries the right margin.
                    width = (disWidth + offset - itemPadding)/2
                    height = disheight
                    if(position == 1){
                        params.setMargins(0,0,0,0)
                    }else{
                        params.setMargins(0,0,itemPadding,0)
                    }
                }else{
                    // This branch covers three or more items, and every cell gets the same width,
                    // disheight * bigRadio; for example, disheight 100 gives a width of 74.
                    if(position == MAX_SHOW_COUNT-1){
                        width = (disheight * bigRadio).toInt()
                        height = disheight

                        params.setMargins(0,0,0,0)
                        // The dark overlay and "more" text appear only when items were cut off by
                        // the five-cell cap.
                        if(dataList.size > MAX_SHOW_COUNT){
                            holder.moreView.visibility = View.VISIBLE
                            holder.imagePlaceholder.visibility = View.VISIBLE
                            holder.imagePlaceholder.setImageResource(R.drawable.markdown_background_60_black)
                        }
                    }else{
                        params.setMargins(0,0,itemPadding,0)
                        width = (disheight * bigRadio).toInt()
                        height = disheight
                    }
                }
                params.width = width
                params.height = height
                // With a single item, imageView is innerRadio times the height wide (400 high
                // gives 300 wide) while the cell keeps its full width for the blurred background;
                // with several items the image fills the cell.
                if(itemCount == 1){
                    val imgParams = holder.imageView.layoutParams
                    imgParams.width =  (height*innerRadio).toInt()
                    imgParams.height =  height
                }else{
                    val imgParams = holder.imageView.layoutParams
                    imgParams.width =  width
                    imgParams.height =  height
                }

                // The layout params are attached only here, after width and height are final.
                if(position < itemCount){
                    val data: RichVideo = dataList[position] as RichVideo
                    holder.itemView.layoutParams = (params)
                    if(itemCount == 1){
                        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(context).asBitmap().load(data.videoUrl).override((height*innerRadio).toInt(),height).into(holder.imageView)
                        // The same source is loaded blurred, center-cropped and rounded to 8dp at
                        // full cell size to fill the space beside the narrower cover.
                        Glide.with(context).asBitmap().load(data.videoUrl).override(width,height).transform( BlurTransformation(context,25,20), CenterCrop(), RoundedCorners(dp2px(8))).into(holder.imageBgView)
                    }else{
                        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        // markdown_video_background is shown if loading fails; the background
                        // image is cleared so a holder reused from a single-item layout keeps no
                        // blurred copy.
                        Glide.with(context).asBitmap().load(data.videoUrl).error(R.drawable.markdown_video_background).transform(CenterCrop(), RoundedCorners(dp2px(8))).override(width,height).into(holder.imageView)
                        holder.imageBgView.setImageResource(0)
                    }


                    // tiemView shows likeNum, and "0" when likeNum is null.
                    holder.tiemView.text = data.likeNum ?: "0"
                    holder.nameView.text = data.name ?: ""
                    // Icons are cleared before the conditional loads so that, for an item with a
                    // null icon or authIconUrl, a reused holder does not keep the previous item's
                    // picture.
                    holder.iconView.setImageResource(0)
                    data.icon?.apply {
                        Glide.with(context).load(this).transform(CircleCrop()).into(holder.iconView)
                    }
                    holder.authView.setImageResource(0)
                    data.authIconUrl?.apply {
                        Glide.with(context).load(this).into(holder.authView)
                    }

                }

            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.markdown_video_box_item, parent, false)
        return VideoViewHolder(view)
    }



    /**
     * Placeholder mode always reports 3; otherwise the count is the list size capped at
     * MAX_SHOW_COUNT, so 8 items give 5 and 2 items give 2.
     */
    override fun getItemCount(): Int {
        if(isPlaceholderMode){
            return 3
        }else if(dataList.size > MAX_SHOW_COUNT){
            return MAX_SHOW_COUNT
        }
        return dataList.size
    }


    /**
     * Extra width used by the single- and two-item layouts and as the third placeholder's width.
     */
    override val offset: Int
        get() = dp2px(25)

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
    /**
     * Resets the holder to its placeholder look and drops its bitmaps; onBindViewHolder sets every
     * visibility again on the next bind.
     */
    override fun onViewRecycled(holder: BoxViewHolder) {
        if(holder is VideoViewHolder){
            TILog.d("test","video holder recycle :$holder")
            holder.imagePlaceholder.visibility = View.VISIBLE
            holder.moreView.visibility = View.GONE
            holder.imageBgView.visibility = View.GONE
            holder.imageBgView.setImageBitmap(null)
            holder.imageView.setImageBitmap(null)
            holder.iconView.setImageResource(0)
            holder.authView.setImageResource(0)

        }
        super.onViewRecycled(holder)
    }

    /**
     * Right-hand gap between cells, applied as a margin to every cell except the last.
     */
    override val itemPadding: Int
        get() = dp2px(12)

    /**
     * Each lookup uses !!, so inflating a layout that lacks any of these ids throws at creation
     * time.
     */
    class VideoViewHolder(view: View) : BoxAdapter.BoxViewHolder(view) {
        var imageView: ImageView = view.findViewById<ImageView>(R.id.image_box)!!
        var imageBgView: ImageView = view.findViewById<ImageView>(R.id.markdown_bg_img)!!
        var imagePlaceholder: ImageView = view.findViewById<ImageView>(R.id.image_placeholder)!!
        var moreView: TextView = view.findViewById<TextView>(R.id.image_box_more)!!
        var iconView: ImageView = view.findViewById<ImageView>(R.id.markdown_siv_icon)!!
        var nameView: TextView = view.findViewById<TextView>(R.id.markdown_siv_name)!!
        var authView: ImageView = view.findViewById<ImageView>(R.id.markdown_siv_auth_icon)!!
        var tiemView: TextView = view.findViewById<TextView>(R.id.markdown_siv_time)!!

    }

    /**
     * innerRadio sizes the single-item cover, MAX_SHOW_COUNT caps the cells and marks the overflow
     * cell, and bigRadio sets the width-to-height ratio of the cells when there are three or more
     * items.
     */
    private val innerRadio = 0.75f
    private val MAX_SHOW_COUNT = 5
    private val bigRadio = 0.74210525f
}
