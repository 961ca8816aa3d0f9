/*
 * Binds each AccountInfo to a row: the avatar through ImageLoadUtil, the nickname, the phone, a
 * current-account tag, and a type label whose text and colour depend on accountType. Each row is
 * made by inflating ItemSwitchAccountBinding and is wrapped in TIVBViewHolder, so onBindViewHolder
 * reaches the views through holder.binding. The fragment feeds the rows through submitList and
 * reads taps back with getItem.
 */
package com.belnofen.design.module.settings.account.switch_

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.belnofen.design.R
import com.belnofen.design.databinding.ItemSwitchAccountBinding
import com.belnofen.design.deps.service.model.response.AccountInfo
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.glide.ImageLoadUtil

class SwitchAccountsAdapter : TIBaseAdapter<AccountInfo, TIVBViewHolder<ItemSwitchAccountBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        itemViewType: Int
    ): TIVBViewHolder<ItemSwitchAccountBinding> {
        // With attachToRoot false, RecyclerView adds the row itself, and parent is passed only so
        // the row's layout params resolve.
        val binding = ItemSwitchAccountBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemSwitchAccountBinding>,
        position: Int,
        item: AccountInfo?
    ) {
        // A null item leaves the holder's views as they were last bound.
        if (item == null) return
        val binding = holder.binding
        binding.run {
            ImageLoadUtil.loadImage(item.avatar, rivAvatar)
            tvUserName.text = item.nickName
            tvAccountPhone.text = item.phone
            // The tag is shown only for the beSelected account, which is the same entry the
            // fragment ignores taps on.
            ivCurrentAccountTag.visibleOrGone(item.beSelected)
            // Only types 1, 2 and 3 are mapped. Each sets the label text and its colour resource,
            // resolved through the context.
            when (item.accountType) {
                1 -> {
                    binding.tvAccountType.text = "个人账号"
                    binding.tvAccountType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FF7E00
                        )
                    )
                }

                2 -> {
                    binding.tvAccountType.text = "企业账号"
                    binding.tvAccountType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_47ACFF
                        )
                    )
                }

                3 -> {
                    binding.tvAccountType.text = "企业子账号"
                    binding.tvAccountType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_28C445
                        )
                    )
                }
            }
        }
    }
}
