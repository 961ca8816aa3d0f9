/*
 * Lists the purchasable member packages as a single-selection list, where the row at
 * lastSelectedPos is drawn in the highlighted style and every other row in the muted style.
 * Tapping a row calls updateSelectedPos, which rebinds the old and new rows and then reports the
 * new position through onSelectedChanged. Each bind sets the row's margins, price, description,
 * points line and the optional original-price and sale-tag views.
 */
package com.belnofen.design.module.user.info.member

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemMemberPackageBinding
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px

class MemberPackagesAdapter(private val category: Int = 0) :
    TIBaseAdapter<MemberPackage, TIVBViewHolder<ItemMemberPackageBinding>>() {

    /**
     * Index of the highlighted row; it starts at 0, so the first package is selected before any
     * tap.
     */
    var lastSelectedPos = 0
    var onSelectedChanged: ((Int) -> Unit)? = null// 监听选中项变化

    override fun onCreateViewHolder(
        context: Context, group: ViewGroup, viewType: Int
    ): TIVBViewHolder<ItemMemberPackageBinding> {
        val binding = ItemMemberPackageBinding.inflate(LayoutInflater.from(context), group, false)
        return TIVBViewHolder(binding)
    }

    /**
     * Stores the new index before notifying, so both rebinds see it: moving from 0 to 2 repaints
     * row 0 as unselected and row 2 as selected, then invokes the listener with 2. Passing the
     * current index does nothing and does not call the listener.
     */
    fun updateSelectedPos(position: Int) {
        if (lastSelectedPos != position) {
            val lastPos = lastSelectedPos
            lastSelectedPos = position
            notifyItemChanged(lastPos)
            notifyItemChanged(position)
            onSelectedChanged?.invoke(position)// 通知选中项变化
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemMemberPackageBinding>, position: Int, data: MemberPackage?
    ) {
        data ?: return
        holder.binding.run {
            val layoutParams = root.layoutParams as RecyclerView.LayoutParams
            // The outer rows get 19dp on the list edge and inner gaps get 5dp; with a single item,
            // that row gets 19dp on both sides.
            layoutParams.marginStart = if (position == 0) dp2px(19) else dp2px(5)
            layoutParams.marginEnd = if (position == items.size - 1) dp2px(19) else dp2px(5)
            tvPackageName.text = data.levelName
            // Prices below 1 keep their decimals (0.5 shows "0.5"), while larger ones drop the
            // fractional part (30.0 shows "30").
            tvPrice.text =
                if (data.currentPrice < 1) data.currentPrice.toString() else data.currentPrice.toInt()
                    .toString()
            val giveIntegral = data.giveIntegral
            val pointsText = "赠送 $giveIntegral 积分"
            // category 为 1 且有席位数时显示席位信息，否则显示 newLevelDesc
            tvDesc.text = if (category == 1 && data.maxSubAccounts != null) {
                "席位 ${data.maxSubAccounts} 人"
            } else {
                data.newLevelDesc
            }



            // Both branches set every background and colour because rows are recycled, and a row
            // must not keep the selected style of the item it showed before.
            if (position == lastSelectedPos) {
                // 选中状态
                viewRoot.setBackgroundResource(if (data.isSubscription == 1) R.drawable.bg_member_package_selected2 else R.drawable.bg_member_package_selected)
                viewLine.setBackgroundResource(R.color.color_6A372D_20)
                tvPackageName.setTextColor(ContextCompat.getColor(context, R.color.color_6A372D))
                tvOriginalPrice.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_6A372D))
                tvPoints.setTextColor(ContextCompat.getColor(context, R.color.color_6A372D))
            } else {
                // 未选中状态
                viewRoot.setBackgroundResource(R.drawable.shape_radius12_342820)
                viewLine.setBackgroundResource(R.color.color_EBCCC1_20)
                tvPackageName.setTextColor(ContextCompat.getColor(context, R.color.color_EBCCC1))
                tvOriginalPrice.setTextColor(ContextCompat.getColor(context, R.color.color_EBCCC1))
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_EBCCC1))
                tvPoints.setTextColor(ContextCompat.getColor(context, R.color.color_EBCCC1))
            }
            val spannableString = SpannableString(pointsText)
            // The span runs from index 2 to length minus 2, skipping the two leading and two
            // trailing characters of pointsText: for giveIntegral 100 the text is 9 characters
            // long, and indices 2 to 6 (" 100 ") are coloured.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF7E00)),
                2,
                pointsText.length - 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvPoints.text = spannableString
            // The lambda keeps the position from this bind, and tapping the row that is already
            // selected does nothing.
            viewRoot.clickNoRepeat {
                if (lastSelectedPos != position) {
                    updateSelectedPos(position)
                }
            }
            // 处理自动续费会员显示原价
            if (data.isSubscription == 1 && !data.isBuySubscription) {
                tvOriginalPrice.text = "¥${data.originalPrice}"
                tvOriginalPrice.paintFlags =
                    tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvOriginalPrice.visible()
                // When cornerTag is null, the tag falls back to a fixed label.
                tvSaleTag.text = data.cornerTag ?: "首月优惠"
                tvSaleTag.visible()
            } else {
                tvOriginalPrice.gone()
                tvSaleTag.gone()
            }
        }
    }
}
