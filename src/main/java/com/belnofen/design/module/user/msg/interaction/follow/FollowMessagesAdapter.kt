/*
 * Shows each follow message as a list row: onCreateViewHolder inflates the item layout into a
 * view-binding holder, and onBindViewHolder writes the message's nickname, fans tag, avatar and
 * time into that holder's views.
 */
package com.belnofen.design.module.user.msg.interaction.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemMessageFollowBinding
import com.belnofen.design.deps.service.model.response.FollowMessage
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.glide.ImageLoadUtil

class FollowMessagesAdapter :
    TIBaseAdapter<FollowMessage, TIVBViewHolder<ItemMessageFollowBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemMessageFollowBinding> {
        val binding = ItemMessageFollowBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemMessageFollowBinding>,
        position: Int,
        data: FollowMessage?
    ) {
        // A null item returns before any view is touched, so a recycled row keeps whatever the
        // previous bind wrote into it.
        data ?: return
        holder.binding.apply {
            tvUserName.text = data.nickname
            tvFansTag.visibleOrGone(data.isFans)
            ImageLoadUtil.loadImage(data.avatar, rivAvatar)
            tvTime.text = data.time
        }
    }
}
