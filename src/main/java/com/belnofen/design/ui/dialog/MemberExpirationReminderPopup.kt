/*
 * Shows a reminder that membership is about to expire, using the days left and the tier given to
 * the constructor. initView wires a close icon and a renew button. It then fills in the day count,
 * a tier title drawn with a two-colour linear gradient, and a tip line with part of its text
 * recoloured.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.DialogMemeberExpirationReminderBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.setLinearGradientColor
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity

/**
 * 会员有时间到期时弹出提醒
 */
class MemberExpirationReminderPopup(
    context: Context,
    private val memberLevelType: Int,//3:SVIP，其他为VIP
    private val daysRemaining: Int = 7  // 剩余天数
) : BindingCenterPopup<DialogMemeberExpirationReminderBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_memeber_expiration_reminder
    }

    override fun getMaxWidth(): Int {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(context)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //关闭
        binding.ivClose.clickNoRepeat {
            dismiss()
        }
        //续费
        binding.tvRenewMember.clickNoRepeat {
            // The popup is dismissed before navigating. Without an activity, nothing is
            // launched.
            dismiss()
            activity?.let {
                // Logged-in users go to the member centre. Everyone else is sent to the login
                // screen.
                if(UserAccountManager.isLogin()){
                    MemberCenterActivity.start(it)
                }else{
                    DefaultLoginActivity.start(it)
                }
            }
        }

        // The number is inserted as given. With the default of 7 the line says the membership ends
        // in 7 days, and zero or negative values are not checked.
        val remainingDaysText = "您的会员将于${daysRemaining}天后到期"
        binding.tvRemainingDays.text = remainingDaysText
        // Only memberLevelType 3 gives the SVIP title. Every other value, 0 included, shows VIP.
        binding.tvExpirReminder.text = "${if(memberLevelType == 3)"SVIP" else "VIP"}即将到期"
        binding.tvExpirReminder.setLinearGradientColor(
            ContextCompat.getColor(context, R.color.color_FDE8CA),
            ContextCompat.getColor(context, R.color.color_FFD6B4)
        )
        // 使用 SpannableString 设置部分文本颜色
        val spannableString = SpannableString("续费后继续享有专业创作体验")
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFD6B4))
        // The tip string has 13 characters, so the span from 7 to 13 recolours its last six. If
        // the text became shorter than 13 characters, setSpan would throw.
        spannableString.setSpan(colorSpan, 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvTips.text = spannableString
    }

    override fun getViewBinding(): DialogMemeberExpirationReminderBinding {
        return DialogMemeberExpirationReminderBinding.bind(popupImplView)
    }

}
