package com.belnofen.design.module.user.center

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemInteractionWorkBinding
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

/** Works the user collected or liked: cover, type tag, name, views, author and certificate number. */
class UserInteractionWorksAdapter : TIBaseAdapter<PublicWork, TIVBViewHolder<ItemInteractionWorkBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemInteractionWorkBinding> {
        return TIVBViewHolder(ItemInteractionWorkBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemInteractionWorkBinding>,
        position: Int,
        item: PublicWork?
    ) {
        item?.apply {
            holder.binding.apply {
                tvWorkName.text = productName
                ivWorkType.setImageResource(
                    if (mediaType == 2 && threeDModelGenerateStatus == "success") R.drawable.ic_tag_3d else R.drawable.ic_tag_2d
                )
                ImageLoadUtil.loadRoundCornerImage(context, fileThumbUrl ?: fileUrl, aivWork, 10)
                tvBrowseNum.text = browseCount.toString()
                ImageLoadUtil.loadImage(avatar, rivUserAvatar)
                tvUserName.text = nickname
                val certificate = certificates?.findLast { it.status == 2 }
                if (certificate == null) {
                    tvCerNo.gone()
                } else {
                    tvCerNo.text = "证书编号：${certificate.storageNo}"
                    tvCerNo.visible()
                }
            }
        }
    }
}
