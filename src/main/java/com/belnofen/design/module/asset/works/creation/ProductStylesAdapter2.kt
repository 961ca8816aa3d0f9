/*
 * Renders each ProductStyle as a banner page: the library takes the layout from getLayoutId, wraps
 * it in createViewHolder, then calls bindData. Binding loads the background and, for locked
 * styles, shows a rounded blurred overlay whose button opens the member center.
 */
package com.belnofen.design.module.asset.works.creation

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemProductStyle2Binding
import com.belnofen.design.deps.service.model.response.ProductStyle
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.setLinearGradientColor
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ProductStylesAdapter2(private val fragment: WorkCreationFragment) :
    BaseBannerAdapter<ProductStyle>() {
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<ProductStyle> {
        // The holder keeps the generated binding so bindData can reach child views directly.
        return ViewBindingViewHolder(ItemProductStyle2Binding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_product_style2
    }

    override fun bindData(
        holder: BaseViewHolder<ProductStyle>,
        data: ProductStyle?,
        position: Int,
        pageSize: Int
    ) {
        // A null item binds nothing, so a reused page keeps its previous content.
        if (holder is ViewBindingViewHolder && data != null) {
            val viewBinding = holder.viewBinding
            ImageLoadUtil.loadImage(
                data.styleBgUrl ?: "",
                holder.viewBinding.rivBg,
                true
            )
            // Both branches set the overlay visibility, since reused pages may arrive in either
            // state.
            if (data.isUnlocked) {
                viewBinding.blurView.gone()
                viewBinding.llUnlockVip.gone()
            } else {
                // The tip text embeds unlockLevelNameEn and is painted with a gradient between two
                // theme colors.
                viewBinding.tvVipTips.text = "成为" + data.unlockLevelNameEn + "解锁更多风格"
                viewBinding.tvVipTips.setLinearGradientColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.color_FED6A7
                    ),
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.color_FFBC78
                    )
                )
                // The blur samples blurTarget, clears each frame with clContent's background, and
                // uses a radius of 2.
                viewBinding.blurView.setupWith(
                    viewBinding.blurTarget
                ).setFrameClearDrawable(viewBinding.clContent.background).setBlurRadius(2F)

                // The outline is recomputed from the view's current size, rounding the corners by
                // 10 dp converted to pixels.
                viewBinding.blurView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            dp2px(10f)
                        )
                    }
                }

                // Without clipping, the outline would only shape shadows and the blur would keep
                // square corners.
                viewBinding.blurView.clipToOutline = true

                viewBinding.blurView.visible()
                viewBinding.llUnlockVip.visible()
                viewBinding.llUnlockVip.clickNoRepeat {
                    // If the fragment is detached, activity is null and the tap does nothing.
                    fragment.activity?.let { MemberCenterActivity.start(it) }
                }
            }
        }
    }

}
