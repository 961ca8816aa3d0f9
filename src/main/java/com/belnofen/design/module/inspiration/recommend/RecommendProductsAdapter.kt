/*
 * Binds ExploreProduct items into ItemRecommendProductBinding rows for the recommendation list.
 * onCreateViewHolder inflates a row without attaching it to the parent. onBindViewHolder fills the
 * name and rounded thumbnail for every item. It then branches on sourceType to set the type tag,
 * avatar, nickname and certificate line. Only sourceType 1 and 2 touch those views, so any other
 * value leaves them as a previous bind set them.
 */
package com.belnofen.design.module.inspiration.recommend

import android.content.Context
import android.view.ViewGroup
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemRecommendProductBinding
import com.belnofen.design.deps.service.model.response.ExploreProduct
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class RecommendProductsAdapter : TIBaseAdapter<ExploreProduct, TIVBViewHolder<ItemRecommendProductBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemRecommendProductBinding> {
        val inflater = AppHelpers.layoutInflaterOf(context, "context", parent, "parent", context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = ItemRecommendProductBinding.inflate(inflater,parent,false)
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemRecommendProductBinding>,
        position: Int,
        product: ExploreProduct?
    ) {
        // A null item returns before any view is changed.
        if(product == null){
            return
        }
        holder.binding.apply {
            tvWorkName.text = product.productName
            // The thumbnail URL is preferred and the full file URL is the fallback. The corner
            // value is 10.
            ImageLoadUtil.loadRoundCornerImage(context,product.fileThumbUrl ?: product.fileUrl,aivWork,10)
            // sourceType 1 always shows the official template tag and always hides the certificate
            // line.
            if(1 == product.sourceType){
                ivType.setImageResource(R.drawable.ic_tag_official_template)
                val avatar = product.avatar
                // A missing avatar loads the default avatar drawable, which is also the
                // placeholder.
                ImageLoadUtil.loadImage(context,avatar ?: R.drawable.bg_default_avatar,rivUserAvatar,R.drawable.bg_default_avatar)
                // A null nickname is replaced by a fixed literal.
                tvUserName.text = product.nickname ?: "示例工作室"
                tvCerNo.gone()
            } else if(2 == product.sourceType){
                // The 3D tag needs mediaType 2 and a "success" status. Otherwise ivType is
                // cleared unless mediaType is 1.
                if(product.mediaType == 2 && product.threeDModelGenerateStatus =="success"){
                    ivType.setImageResource(R.drawable.ic_tag_3d)
                } else if(product.mediaType == 1){
                    ivType.setImageResource(R.drawable.ic_tag_2d)
                } else {
                    ivType.setImageDrawable(null)
                }
                val avatar = product.avatar
                ImageLoadUtil.loadImage(context,avatar ?: R.drawable.bg_default_avatar,rivUserAvatar,R.drawable.bg_default_avatar)
                // Unlike branch 1, a null nickname is set as is, with no fallback.
                tvUserName.text = product.nickname
                // Show the last certificate whose status is 2
                val certificate = product.certificates?.findLast { it.status == 2 }
                if(certificate == null){
                    tvCerNo.gone()
                } else {
                    tvCerNo.text = "证书编号：${certificate.storageNo}"
                    tvCerNo.visible()
                }
            }
        }
    }
}
