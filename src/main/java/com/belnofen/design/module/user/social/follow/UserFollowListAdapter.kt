/*
 * Shows a list of users as rows and keeps each row's follow label in step with follow results.
 * Rows are inflated through view binding and filled from the UserFollowOrFans items held by the
 * base adapter. checkUpdateFollowStatus changes one item's focusStatus in place, then asks the
 * list to redraw that position.
 */
package com.belnofen.design.module.user.social.follow

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.databinding.ItemUserFollowOrFansBinding
import com.belnofen.design.deps.service.model.response.UserFollowOrFans
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.glide.ImageLoadUtil

class UserFollowListAdapter(
) : TIBaseAdapter<UserFollowOrFans, TIVBViewHolder<ItemUserFollowOrFansBinding>>() {

    fun checkUpdateFollowStatus(followResult: EventFollowUserResult) {
        // Only the first item with a matching userId is changed; if no item matches, nothing
        // happens.
        val updateIndex = items.indexOfFirst {
            it.userId == followResult.userId
        }
        if (updateIndex >= 0) {
            items[updateIndex].focusStatus = followResult.focusStatus
            notifyItemChanged(updateIndex)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemUserFollowOrFansBinding> {
        // The view is not attached to the parent here, because the list attaches the row itself.
        val binding = ItemUserFollowOrFansBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemUserFollowOrFansBinding>,
        position: Int,
        item: UserFollowOrFans?
    ) {
        // A null item leaves the row as it was.
        item?:return
        holder.binding.apply {
            ImageLoadUtil.loadImage(item.avatar, rivAvatar)
            tvName.text = item.nickname
            // A null or empty signature falls back to a fixed placeholder text.
            tvDesc.text = if (item.signature.isNullOrEmpty()) "这个人很懒 什么都没留下" else item.signature
            // focusStatus 0 shows the follow label, and both 1 and 2 show the followed label; no
            // text is set for any other value.
            when(item.focusStatus){
                0 ->{
                    tvFollowStatus.text = "关注"
                }
                1, 2 -> {
                    tvFollowStatus.text = "已关注"
                }
            }
        }
    }
}
