/*
 * Shows the member package unsubscribe intro screen under a transparent status bar, with a back
 * button that finishes the activity. After the view is created, it pads the title bar below the
 * status bar. For a subscribed user whose order was paid by weixin, it also reveals an unsubscribe
 * button. Confirming that button's dialog asks the view model to terminate the WeChat
 * subscription.
 */
package com.belnofen.design.module.user.info.member.unsub

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentMemberPackageUnsubIntroBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px

class MemberPackageUnsubIntroFragment :
    TIBaseVBFragment<FragmentMemberPackageUnsubIntroBinding>() {
    override val viewModel: MemberPackageUnsubIntroViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMemberPackageUnsubIntroBinding {
        return FragmentMemberPackageUnsubIntroBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.clTitle.apply {
            val statusBarH: Int = statusBarHeight()
            // Padding and height change only for a positive status bar height; with a 72 px status
            // bar on a 3x screen, dp2px(44) gives 132 px and the title bar becomes 204 px tall.
            if (statusBarH > 0) {
                setPadding(0, statusBarH, 0, 0)
                layoutParams.height = dp2px(44) + statusBarH
            }
        }
        // The button appears only when user center info exists, isSubscribe is true and
        // userOrder's payType is weixin. These are read once here, so a later change to userOrder
        // does not show it.
        UserAccountManager.getUserCenterInfo()?.let {
            if (it.isSubscribe) {
                // 显示按钮
                if (viewModel.userOrder.value?.payType == "weixin") {
                    binding.tvUnsubscribe.visible()
                    binding.tvUnsubscribe.clickNoRepeat {
                        showUnsubscribeReminderDialog()
                    }
                }
            }
        }
    }

    private fun showUnsubscribeReminderDialog() {
        showAlertDialog(
            titleStr = getString(R.string.dialog_kindly_reminder),
            sequence = getString(R.string.dialog_confirm_unsubscribe_member_package_tips),
            confirmStr = getString(R.string.dialog_confirm_cancel),
            cancelStr = getString(R.string.dialog_think_again)
        ) {
            // The termination request is sent only when the dialog reports true ("确定取消").
            if (it) {
                viewModel.wechatSubTerminate()
            }
        }
    }
}
