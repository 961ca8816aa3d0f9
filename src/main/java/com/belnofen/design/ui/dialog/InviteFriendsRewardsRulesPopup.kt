/*
 * Shows a bottom sheet with the invite-friends reward rules and one confirm button that dismisses
 * it. The rules text comes from the global business settings when they hold a non-empty rule, and
 * from a string resource otherwise. In full-screen mode, it reads system bar sizes asynchronously
 * from the activity's content view. It then sets the confirm button's margins so the button stays
 * above the navigation bar.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.belnofen.design.R
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.DialogInviteFriendsRewardsRulesBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.SystemBarsInfo
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog

/**
 * 邀请好友奖励规则弹框
 * 
 * 功能：显示邀请好友奖励规则，根据导航栏高度调整确认按钮的底部边距
 */
class InviteFriendsRewardsRulesPopup(context: Context) :
    BindingBottomPopup<DialogInviteFriendsRewardsRulesBinding>(context) {
    
    companion object {
        //创建Popup
        fun create(context: Context): InviteFriendsRewardsRulesPopup{
            return InviteFriendsRewardsRulesPopup(context)
        }
        /**
         * 应用系统栏边距（统一处理全屏和边到边情况）
         */
        private fun applySystemBarsMargins(binding: DialogInviteFriendsRewardsRulesBinding,systemBarsInfo: SystemBarsInfo) {
            TILog.d("SystemBars:-------------statusBarHeight: ${systemBarsInfo.statusBarHeight}, 导航栏高度: ${systemBarsInfo.navigationBarHeight}")
            // The cast throws if tvConfirm is not inside a ConstraintLayout. The bottom margin
            // depends on the navigation bar. For example, a 48 px bar plus dp2px(10) = 30 px at
            // density 3 gives 78 px. With no bar, it is clContent's bottom padding plus 15 dp.
            val params = binding.tvConfirm.layoutParams as ConstraintLayout.LayoutParams
            
            val originalMargins = listOf(
                dp2px(12),  // 左
                dp2px(20),  // 上
                dp2px(12),  // 右
                if (systemBarsInfo.navigationBarHeight > 0) {
                    // 边到边模式，需要加上导航栏高度
                    systemBarsInfo.navigationBarHeight + dp2px(10)
                } else {
                    binding.clContent.paddingBottom + dp2px(15)
                }  // 下
            )
            
            // Changes the button's existing layout params in place; left, top and right are fixed
            // at 12, 20 and 12 dp.
            params.setMargins(
                originalMargins[0],
                originalMargins[1],
                originalMargins[2],
                originalMargins[3]
            )
        }
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_invite_friends_rewards_rules
    }

    /**
     * 初始化数据，异步获取系统栏信息
     */
    override fun initData() {
        super.initData()
        val binding = this.binding
        
        // 异步获取系统栏信息（统一处理全屏和边到边）
        if (ImmersionBar.with(activity).barParams.fullScreen) {
            // Margins change only when ImmersionBar reports full screen; otherwise the button
            // keeps the margins from its layout. The lambda captures binding and runs later, when
            // the system bar info arrives.
            val rootView = activity.window.decorView.findViewById<View>(android.R.id.content)
            rootView?.getSystemBarsInfoAsync { info ->
                applySystemBarsMargins(binding, info)
            }
        }
        val settings = BusinessConstant.settings
        // If settings are null, the text view keeps what the layout gives it. In a non-empty rule,
        // each backslash followed by n becomes a real line break, so one stored line can show as
        // several.
        if (settings != null) {
            if (!settings.inviteRule.isNullOrEmpty()){
                binding.tvContent.text = settings.inviteRule!!.replace("\\n","\n")
            }else{
                binding.tvContent.text = context.getString(R.string.dialog_invite_friends_rewards_rules)
            }
        }

    }

    /**
     * 初始化视图
     */
    override fun initView() {
        setupClickListeners()
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {

        val binding = this.binding
        binding.tvConfirm.clickNoRepeat {

            // 关闭弹框
            dismiss()
        }
    }


    override fun getViewBinding(): DialogInviteFriendsRewardsRulesBinding {
        return DialogInviteFriendsRewardsRulesBinding.bind(popupImplView)
    }
}
