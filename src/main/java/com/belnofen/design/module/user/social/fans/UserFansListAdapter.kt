/*
 * Shows a list of followers, inflating one view-binding row per item and filling in the avatar,
 * name, signature and a follow-state label from each UserFollowOrFans. checkUpdateFollowStatus
 * changes one item's focusStatus in place and redraws only that row, so the list does not have to
 * be reloaded after a follow change.
 */
package com.belnofen.design.module.user.social.fans

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.databinding.ItemUserFollowOrFansBinding
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class UserFansListAdapter : TIBaseAdapter<UserFollowOrFans, TIVBViewHolder<ItemUserFollowOrFansBinding>>() {

    /**
     * Finds the row by userId, and the first match wins. If the user is not in the list, the index
     * is -1 and nothing happens. The item itself is changed, so the new status stays when the row
     * is bound again later.
     */
    fun checkUpdateFollowStatus(followResult: EventFollowUserResult) {
        var position = items.indexOfFirst { it.userId == followResult.userId }
        if (position >= 0) {
            items[position].focusStatus = followResult.focusStatus
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): TIVBViewHolder<ItemUserFollowOrFansBinding> {
        return TIVBViewHolder(
            ItemUserFollowOrFansBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemUserFollowOrFansBinding>, position: Int, item: UserFollowOrFans?
    ) {
        item?.let { fans ->
            holder.binding.run {
                ImageLoadUtil.loadImage(fans.avatar, rivAvatar)

                tvName.text = fans.nickname

                tvDesc.text = if (fans.signature.isNullOrEmpty()) {
                    "这个人很懒 什么都没留下"
                } else {
                    fans.signature
                }

                // Hidden first because a recycled holder may still show the tag from an earlier
                // mutual-follow row; only case 2 turns it back on.
                tvMutualFollowTag.gone()

                // A focusStatus other than 0, 1 or 2 leaves tvFollowStatus with the text the
                // recycled view already had.
                when (fans.focusStatus) {
                    0 -> {
                        tvFollowStatus.text = "回关"
                    }

                    1 -> {
                        tvFollowStatus.text = "已关注"
                    }

                    2 -> {
                        tvFollowStatus.text = "互相关注"
                        tvMutualFollowTag.visible()
                    }
                }
            }
        }
    }
}
