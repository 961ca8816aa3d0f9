/*
 * Binds each user work item into a list row. It inflates the row binding, loads a rounded cover
 * (or a placeholder when there is no file URL), and maps the numeric generation type to a label.
 * It then shows a tips line and a shimmer over the cover according to the generation status
 * string. A null item leaves the row's previous contents untouched.
 */
package com.belnofen.design.module.asset.works.user

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemUserWorkBinding
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class UserWorksAdapter : TIBaseAdapter<UserIdea, TIVBViewHolder<ItemUserWorkBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemUserWorkBinding> {
        // Passing false lets the list attach the row itself instead of adding it to the parent
        // here.
        return TIVBViewHolder(ItemUserWorkBinding.inflate(LayoutInflater.from(context), group, false))
    }

    override fun onBindViewHolder(vh: TIVBViewHolder<ItemUserWorkBinding>, position: Int, item: UserIdea?) {
        if (item != null) {
            vh.binding.apply {
                // A null or empty URL loads the placeholder, so a recycled row never keeps an
                // earlier work's cover. Both branches pass the same corner value 10.
                if (item.fileUrl.isNullOrEmpty()) {
                    ImageLoadUtil.loadRoundCornerImage(context, R.drawable.bg_default_placeholder, rivWorkCover, 10)
                } else {
                    ImageLoadUtil.loadRoundCornerImage(context, item.fileUrl!!, rivWorkCover, 10)
                }

                tvWorkType.text = when (item.generateType) {
                    1 -> "2D"
                    2 -> "3D"
                    else -> "其它"
                }

                tvWorkName.text = item.productName

                tvCreateDate.text = item.createTime

                // Any status other than "success", including null, shows the status text.
                if (item.generateStatus == "success") {
                    tvGenerateTips.gone()
                } else {
                    tvGenerateTips.text = item.generateStatusText
                    tvGenerateTips.visible()
                }

                // 处理 生成中 的显示逻辑
                if (item.generateStatus == "generating") {
                    // Only "generating" runs the shimmer. Every other status stops and hides it,
                    // so a recycled row does not keep animating.
                    sflCover.startShimmer()
                    sflCover.visible()
                } else {
                    sflCover.stopShimmer()
                    sflCover.gone()
                }

            }
        }
    }
}
