/*
 * Binds member orders into list rows, filling in the product, price, open and expiry times,
 * payment method and order number. Company orders get the enterprise fallback icon and a colored
 * invoice status label. Personal orders get the VIP fallback icon, hide that label, and may show
 * unsubscribe instructions. Whether they do depends on subscribing and subOrderId, which are set
 * from outside, and binding also writes subOrderId, so the row that shows them depends on the
 * order in which rows are bound.
 */
package com.belnofen.design.module.user.info.member.order

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemMemberOrderBinding
import com.belnofen.design.deps.service.model.response.UserOrder
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class MemberOrdersAdapter : TIBaseAdapter<UserOrder, TIVBViewHolder<ItemMemberOrderBinding>>() {

    // Auto-renew order whose unsubscribe instructions are shown
    var subOrderId: Int? = null
    /**
     * While false, no row shows the unsubscribe instructions and subOrderId is left unchanged.
     */
    var subscribing = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemMemberOrderBinding> {
        val binding = ItemMemberOrderBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemMemberOrderBinding>,
        position: Int,
        item: UserOrder?
    ) {
        // A null item returns without touching the holder's views.
        item ?: return
        holder.binding.apply {
            // Reset first because holders are reused. The company branch never shows it again, so
            // it stays hidden there.
            tvUnsubInstr.gone()
            tvOrderTitle.text = item.productName
            tvPrice.text = "¥${item.payAmount}"
            tvOpenTime.text = "开通时间：${item.memberEffectiveTime}"
            tvEffectiveDeadline.text = "有效期至：${item.memberExpireTime}"
            // Any payType not listed here falls through to the generic else label.
            val paywayString = when (item.payType) {
                "alipay" -> "支付宝支付"
                "weixin" -> "微信支付"
                "bank" -> "对公支付"
                "apple" -> "苹果支付"
                else -> "其它"
            }
            tvPayType.text = "支付方式：${paywayString}"
            tvOrderNo.text = "订单编号：${item.orderNo}"
            if (item.isCompanyOrder) {
                ImageLoadUtil.loadImage(item.productIcon ?: R.drawable.ic_tag_enterprise, ivMemberType)
                tvInvoiceStatus.visible()
                // Statuses 0, 1 and 2 each get their own text and color. Any other value gets the
                // default label in the same color as status 2.
                when (item.invoiceStatus) {
                    0 -> {
                        tvInvoiceStatus.text = "开票中"
                        tvInvoiceStatus.setTextColor(ContextCompat.getColor(context, R.color.color_28C445))
                    }

                    1 -> {
                        tvInvoiceStatus.text = "查看发票"
                        tvInvoiceStatus.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                    }

                    2 -> {
                        tvInvoiceStatus.text = "开票已驳回"
                        tvInvoiceStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF7E00))
                    }

                    else -> {
                        tvInvoiceStatus.text = "开具发票"
                        tvInvoiceStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF7E00))
                    }
                }
            } else {
                ImageLoadUtil.loadImage(item.productIcon ?: R.drawable.ic_tag_vip, ivMemberType)
                tvInvoiceStatus.invisible()
                // Example: with subscribing true and subOrderId null, binding auto-renew order 5
                // shows the text and sets subOrderId to 5. A later auto-renew order 7 then fails
                // the match and stays hidden, while rebinding order 5 shows it again.
                if (item.isAutoRenew && (subOrderId == null || subOrderId == item.orderId) && subscribing) {
                    tvUnsubInstr.visible()
                    subOrderId = item.orderId
                } else {
                    tvUnsubInstr.gone()
                }
            }
        }
    }
}
