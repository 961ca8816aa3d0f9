/*
 * Binds PublicWork items into list rows: onCreateViewHolder wraps an inflated view binding in a
 * holder, and onBindViewHolder fills in the title, a 2D/3D tag, a rounded preview, the browse
 * count, the author's avatar and name, and an optional certificate line. A null item leaves the
 * row's views as they were.
 */
package com.belnofen.design.module.inspiration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemFollowUserOpenWorkBinding
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class FollowUserOpenWorksAdapter : TIBaseAdapter<PublicWork, TIVBViewHolder<ItemFollowUserOpenWorkBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemFollowUserOpenWorkBinding> {
        return TIVBViewHolder(ItemFollowUserOpenWorkBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemFollowUserOpenWorkBinding>,
        position: Int,
        item: PublicWork?
    ) {
        item?.apply {
            holder.binding.apply {
                tvWorkName.text = productName
                ivWorkType.setImageResource(
                    if (mediaType == 2 && threeDModelGenerateStatus == "success") {
                        R.drawable.ic_tag_3d
                    } else {
                        R.drawable.ic_tag_2d
                    }
                )

                // The thumbnail is preferred, and fileUrl is used only when fileThumbUrl is null,
                // so an empty thumbnail string is still passed on.
                val previewUrl = fileThumbUrl ?: fileUrl
                ImageLoadUtil.loadRoundCornerImage(context, previewUrl, aivWork, 10)

                tvBrowseNum.text = browseCount.toString()

                ImageLoadUtil.loadImage(avatar, rivUserAvatar)
                tvUserName.text = nickname

                // When several certificates have status 2, findLast takes the last in list order;
                // a null list or no match gives null.
                val certificate = certificates?.findLast { it.status == 2 }
                if (certificate == null) {
                    // Hiding is explicit because a recycled holder may still show the previous
                    // item's certificate line.
                    tvCerNo.gone()
                } else {
                    tvCerNo.text = listOf("证书编号：", certificate.storageNo).joinToString(separator = "")
                    tvCerNo.visible()
                }
            }
        }
    }
}
