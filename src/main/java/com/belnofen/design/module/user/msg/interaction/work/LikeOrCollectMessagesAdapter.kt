/*
 * Binds like-or-collect messages into list rows using view binding. Each row shows the user's
 * name, fan tag, avatar, work thumbnail and time. Its tip text depends on the adapter-wide scene
 * field, so scene should be set before rows are bound.
 */
package com.belnofen.design.module.user.msg.interaction.work

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemMessageLikeOrCollectBinding
import com.belnofen.design.deps.service.model.response.LikeOrCollectMessage
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.glide.ImageLoadUtil

class LikeOrCollectMessagesAdapter: TIBaseAdapter<LikeOrCollectMessage, TIVBViewHolder<ItemMessageLikeOrCollectBinding>>() {

    /** 1: 认可, 2: 收藏 **/
    var scene = 1
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemMessageLikeOrCollectBinding> {
        // Passing false leaves attaching the inflated row to the caller.
        val binding = ItemMessageLikeOrCollectBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemMessageLikeOrCollectBinding>,
        position: Int,
        msg: LikeOrCollectMessage?
    ) {
        // A null item skips binding entirely, which leaves the row's views as they were.
        msg?.run {
            holder.binding.apply {
                tvUserName.text = nickname
                tvFansTag.visibleOrGone(isFans)
                // A missing avatar or work URL is passed to the loader as an empty string, not
                // null.
                ImageLoadUtil.loadImage(avatar?: "", rivAvatar)
                ImageLoadUtil.loadImage(fileUrl?: "", rivWork)
                tvTime.text = time
                // Scene applies to every row at once: with scene 2, each row reads as a collect
                // message, and any value other than 1 or 2 leaves the tip empty.
                tvTips.text = when (scene) {
                    1 -> "认可了你的作品"
                    2 -> "收藏了你的作品"
                    else -> ""
                }
            }
        }
    }
}
