/*
 * Shows a full-app-width centered dialog that offers a member package at its new-user trial price,
 * with a benefits line, a close button and an open-member button. Opening dismisses the dialog
 * first. Then, if a host activity is still available, it starts the pay cashier for the member
 * scene with the package serialized to JSON. The benefits text is highlighted only when it equals
 * one fixed sentence.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.lxj.xpopup.util.XPopupUtils
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogGuideExperMemeberBinding
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.setLinearGradientColor
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.module.pay.cashier.PayCashierActivity

class GuideExperMemberPopup(
    context: Context,
    private val exMemberPackage: MemberPackage,
    private val tips: String
) : BindingCenterPopup<DialogGuideExperMemeberBinding>(context) {


    companion object {
        fun onCloseClick(popup: GuideExperMemberPopup, view: View) {
            popup.dismiss()
        }

        fun onOpenMemberClick(popup: GuideExperMemberPopup, view: View) {
            popup.dismiss()
            // The activity is read after dismiss; if it is null, the cashier is not started and
            // the tap only closes the dialog.
            val activity = popup.activity ?: return
            PayCashierActivity.start(activity, "SceneMember", popup.exMemberPackage.toJson())
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guide_exper_memeber
    }

    override fun initView() {
        val binding = this.binding
        binding.run {
            // 关闭按钮
            ivClose.clickNoRepeat { onCloseClick(this@GuideExperMemberPopup, it) }
            // 开通会员按钮
            tvOpenMember.clickNoRepeat { onOpenMemberClick(this@GuideExperMemberPopup, it) }

            // 设置新用户体验价格
            tvExperTips.text = "新用户体验${exMemberPackage.currentPrice}元资格"
            // 配置线性渐变颜色
            tvExperTips.setLinearGradientColor(
                ContextCompat.getColor(context, R.color.color_E6BA8D),
                ContextCompat.getColor(context, R.color.color_FFBC78)
            )

            // 设置权益提示文本
            val spannable = SpannableString(tips)
            // The highlight ranges are hard-coded offsets into this exact literal: characters 4
            // and 5 (end index 6 is exclusive), then index 13 to the end. Any other tips string is
            // shown without color. If the literal changes, both ranges must be recounted.
            if (tips == "升级解锁3D效果图，并赠送30积分") {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_E6BA8D)),
                    4,
                    6,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_E6BA8D)),
                    13,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            tvBenefitsTips.text = spannable
        }
    }

    override fun getViewBinding(): DialogGuideExperMemeberBinding {
        return DialogGuideExperMemeberBinding.bind(popupImplView)
    }

    /**
     * Sets the popup's maximum width to the app width that XPopupUtils reports.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }


}
