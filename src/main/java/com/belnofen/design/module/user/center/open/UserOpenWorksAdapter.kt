/*
 * Binds each PublicWork to an ItemPublicWorkBinding row. onCreateViewHolder inflates the row
 * without attaching it to the parent. onBindViewHolder fills in the name, the 2D/3D tag, a rounded
 * image, the certificate and patent tags and the creation time. isUserSelf is set at construction
 * and decides whether the certificate and patent tags may show at all.
 */
package com.belnofen.design.module.user.center.open

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemPublicWorkBinding
import com.belnofen.design.deps.service.model.response.PublicWork
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.glide.ImageLoadUtil

class UserOpenWorksAdapter(val isUserSelf: Boolean) :
    TIBaseAdapter<PublicWork, TIVBViewHolder<ItemPublicWorkBinding>>() {

    override fun onCreateViewHolder(
        context: Context, group: ViewGroup, viewType: Int
    ): TIVBViewHolder<ItemPublicWorkBinding> {
        val binding = ItemPublicWorkBinding.inflate(LayoutInflater.from(context), group, false)
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemPublicWorkBinding>, position: Int, item: PublicWork?
    ) {
        // A null item binds nothing, so the row keeps whatever its views already held.
        item?.let { work ->
            holder.binding.apply {
                // The 3D tag needs mediaType 2 and the status "success". For example, mediaType 2
                // with any other status still gets the 2D tag.
                tvWorkName.text = work.productName

                // 标签（模型发布状体、是否有作品证书、是否有专利证书）
                ivWorkType.setImageResource(
                    if (work.mediaType == 2 && work.threeDModelGenerateStatus == "success")
                        R.drawable.ic_tag_3d else R.drawable.ic_tag_2d
                )
                // Falls back to fileUrl when fileThumbUrl is null.
                ImageLoadUtil.loadRoundCornerImage(context, work.fileThumbUrl ?: work.fileUrl, aivWork, 10)
                // Both branches set the visibility of each tag, so a recycled row never keeps a
                // tag from an earlier item.
                if (isUserSelf) {
                    llTagCert.visibleOrGone(work.hasCert)
                    llTagPatent.visibleOrGone(work.hasPatent)
                } else {
                    llTagCert.gone()
                    llTagPatent.gone()
                }

                tvTime.text = work.createTime.toString()
            }
        }
    }
}
