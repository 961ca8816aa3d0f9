/*
 * Shows feedback attachments as a list of rounded thumbnails, one row per LocalMedia item. The
 * base adapter calls onCreateViewHolder to build each row from its view binding and
 * onBindViewHolder to fill it. Binding loads the image from the item's realPath and wires the
 * row's ivDelete view to the constructor callback.
 */
package com.belnofen.design.module.settings.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.databinding.ItemFeedbackAttachmentBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.glide.ImageLoadUtil

/**
 * itemClick receives the bound position and media; this adapter never changes its own list, so the
 * caller must act on it.
 */
class FeedbackAttachmentsAdapter(private val itemClick: (position: Int, data: LocalMedia) -> Unit) :
    TIBaseAdapter<LocalMedia, TIVBViewHolder<ItemFeedbackAttachmentBinding>>() {



    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemFeedbackAttachmentBinding> {
        // attachToRoot is false so the list attaches the view itself, while parent still supplies
        // layout params.
        return TIVBViewHolder(
            ItemFeedbackAttachmentBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemFeedbackAttachmentBinding>,
        position: Int,
        data: LocalMedia?
    ) {
        // A null item binds nothing, so the row keeps whatever image and listener it had before.
        data?.let { media ->
            ImageLoadUtil.loadRoundCornerImage(context, media.realPath, holder.binding.ivUploadAttach,10)
            holder.binding.ivDelete.clickNoRepeat {
                itemClick(position,media)
            }
        }


    }



}
