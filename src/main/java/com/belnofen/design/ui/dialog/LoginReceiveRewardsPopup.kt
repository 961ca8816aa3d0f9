/*
 * Builds a reward-claim popup whose layout, texts and visible buttons depend on the login and
 * membership state that UserAccountManager holds when initView runs. The caller supplies two
 * callbacks. claim receives true on the logged-out path and false on the logged-in path. goMember
 * is called by the membership buttons. Each wired button and the llBg background run their
 * callback and then close the popup. The popup's width and height limits and its height are all
 * set to the app's size.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.DialogLoginReceiveRewardsBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog

/**
 * 登录领取奖励/加入会员领取奖励
 */
@SuppressLint("ViewConstructor")
class LoginReceiveRewardsPopup(
    context: Context,
    private val claim: (isClaim: Boolean) -> Unit, //点击了领取
    private val goMember: () -> Unit,
) : BindingCenterPopup<DialogLoginReceiveRewardsBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_receive_rewards
    }

    override fun getMaxWidth(): Int {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(context)
    }

    override fun getMaxHeight(): Int {
        return com.lxj.xpopup.util.XPopupUtils.getAppHeight(context)
    }

    /**
     * The height is fixed to the app height, the same value as getMaxHeight above.
     */
    override fun getPopupHeight(): Int {
        return com.lxj.xpopup.util.XPopupUtils.getAppHeight(context)
    }

    override fun initView() {
        // The logged-in branch needs both a login and a loaded userCenterInfo. If the info is
        // still null, the logged-out content below is shown even though isLogin is true.
        if (UserAccountManager.isLogin() && UserAccountManager.userCenterInfo != null) {
            UserAccountManager.userCenterInfo?.run {
                // There are three layouts. Non-members and expired members both get the second
                // background, a 46dp logo margin, tvClaim1 and tvMember. Effective members get the
                // first background, a 66dp margin and only tvClaim. If memberStatus is neither
                // value, nothing here changes texts, margins or buttons, so only llBg gets a
                // handler.
                if (!this.isMember) {//未加入会员
                    (binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.marginStart = dp2px(46)
                    }
                    binding.ivBg.setBackgroundResource(R.drawable.bg_login_rewards2)
                    binding.tvRewardTips.text = "免费领取"
                    binding.tvRewardTips1.text = "3创作积分"
                    binding.tvRewardGuide.text = "开通会员加成 +2积分"
                    // 立即领取
                    binding.tvClaim1.visible()
                    binding.tvClaim1.clickNoRepeat {
                        claim.invoke(false)
                        dismiss()
                    }
                    // 开通会员
                    binding.tvMember.text = "解锁更多积分"
                    binding.tvMember.visible()
                    binding.tvMember.clickNoRepeat {
                        goMember.invoke()
                        dismiss()
                    }
                } else {//是会员
                    if (this.memberStatus == "effective") {//会员有效
                        (binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.marginStart = dp2px(66)
                        }
                        binding.ivBg.setBackgroundResource(R.drawable.bg_login_rewards)
                        binding.tvRewardTips.text = "会员免费领取"
                        binding.tvRewardTips1.text = "5创作积分"
                        binding.tvRewardGuide.text = "每日零点刷新"
                        // 立即领取
                        binding.tvClaim.text = "立即领取"
                        binding.tvClaim.visible()
                        binding.tvClaim.clickNoRepeat {
                            claim.invoke(false)
                            dismiss()
                        }
                    } else if (this.memberStatus == "expired") {//会员过期
                        (binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.marginStart = dp2px(46)
                        }
                        binding.ivBg.setBackgroundResource(R.drawable.bg_login_rewards2)
                        binding.tvRewardTips.text = "会员已过期"
                        binding.tvRewardTips1.text = "赠送 5 创作积分"
                        binding.tvRewardGuide.text = "当前为非会员状态\n创作将消耗 2 倍积分"
                        // 立即领取
                        binding.tvClaim1.visible()
                        binding.tvClaim1.clickNoRepeat {
                            claim.invoke(false)
                            dismiss()
                        }
                        // 开通会员
                        binding.tvMember.text = "恢复会员权益"
                        binding.tvMember.visible()
                        binding.tvMember.clickNoRepeat {
                            goMember.invoke()
                            dismiss()
                        }
                    }
                }
            }
            TILog.d("llBg----clickNoRepeat")
            // 关闭
            binding.llBg.clickNoRepeat {
                // On the logged-in path, closing by the background reports false, the same flag
                // the claim buttons pass.
                claim.invoke(false)
                dismiss()
            }
            // Returning here stops the logged-out setup below from overwriting the texts,
            // background and click handlers set above.
            return
        }

        (binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.marginStart = dp2px(66)
        }
        //未登录
        binding.ivBg.setBackgroundResource(R.drawable.bg_login_rewards)
        binding.tvRewardTips.text = "立即登录"
        binding.tvRewardTips1.text = "免费领积分"
        binding.tvRewardGuide.text = "每日零点刷新"

        //登录领取
        binding.tvClaim.text = "登录领取"
        binding.tvClaim.visible()
        binding.tvClaim.clickNoRepeat {
            // Both this button and the background close below pass true. This is the only path
            // where claim gets true.
            claim.invoke(true)
            dismiss()
        }

        // 关闭
        binding.llBg.clickNoRepeat {
            claim.invoke(true)
            dismiss()
        }
    }

    override fun getViewBinding(): DialogLoginReceiveRewardsBinding {
        return DialogLoginReceiveRewardsBinding.bind(popupImplView)
    }

}
