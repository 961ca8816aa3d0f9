/*
 * Shows the logged-in user's bound phone and WeChat state and lets them edit their profile, change
 * the bound phone, authorize WeChat or cancel the account. showUserInfo fills the rows from
 * UserAccountManager on creation and again whenever the "UPDATE_USER_INFO" event arrives; topics
 * adds that name to the base class's list. A logged-out user is sent to the login screen and this
 * activity finishes. Cancellation passes two confirm dialogs, then viewModel.cancelAccount. On
 * success the login info is cleared and a success dialog appears; confirming it logs out and
 * closes the activity.
 */
package com.belnofen.design.module.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentAccountManagementBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.user.account.bind.update.BindPhoneActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.account.profile.PersonalProfileActivity
import com.belnofen.design.util.WeChatHelper

class AccountManagementFragment : TIBaseVBFragment<FragmentAccountManagementBinding>() {

    override val viewModel: AccountManagementViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountManagementBinding {
        return FragmentAccountManagementBinding.inflate(layoutInflater, container, false)
    }

    /**
     * initView sets the title padding before any user data is shown. showUserInfo may finish the
     * activity, but initListener still runs afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        showUserInfo()
        initListener()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Other event names are left to the base class.
        if (event.name == "UPDATE_USER_INFO") {
            showUserInfo()
        }
    }

    override fun topics(): Array<String> {
        return super.topics().toMutableList()
            .also {
                it.add("UPDATE_USER_INFO")
            }
            .toTypedArray()
    }

    private fun initListener() {
        with(binding) {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            slPhoneNumber.clickNoRepeat {
                showChangeBindPhoneConfirmDialog()
            }
            slEditUserInfo.clickNoRepeat {
                // Login state is checked at click time. If the fragment is detached, activity is
                // null and the click does nothing.
                activity?.run {
                    if (UserAccountManager.isLogin()) {
                        PersonalProfileActivity.start(this)
                    } else {
                        DefaultLoginActivity.start(this)
                    }
                }
            }
            // The check uses getLoginUserInfo().hasAuthWechat, while the row label comes from
            // getUserCenterInfo().isBindingWechat. Missing login info or a null App._context makes
            // the click a no-op.
            slWechatBind.clickNoRepeat {
                // Only request WeChat authorization when it has not been granted yet
                UserAccountManager.getLoginUserInfo()?.let { loginUserInfo ->
                    if (!loginUserInfo.hasAuthWechat) {
                        App._context?.let {
                            WeChatHelper.get(it).requestWechatAuthCode()
                        }
                    }
                }
            }
            slCancelAccount.clickNoRepeat {
                showCancelAccountConfirmDialog()
            }
        }
    }


    private fun initView() {
        with(binding) {
            val statusBarHeight = statusBarHeight()
            // With no status bar height reported, the layout keeps its XML size. Example: a 72px
            // status bar at density 3 gives 41dp = 123px, so the title becomes 195px tall with
            // 72px top padding.
            if (statusBarHeight > 0) {
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = dp2px(41) + statusBarHeight
            }
        }
    }

    private fun showUserInfo() {
        with(binding) {
            // A null user center info leaves both rows unchanged.
            if (UserAccountManager.isLogin()) {
                UserAccountManager.getUserCenterInfo()?.let { userCenterInfo ->
                    if (!userCenterInfo.phone.isNullOrEmpty()) {
                        slPhoneNumber.setRightText(userCenterInfo.phone.toString())
                        // The phone row is only ever made visible here, never hidden, so it stays
                        // shown on later refreshes.
                        slPhoneNumber.visible()
                    }
                    slWechatBind.setRightText(if (UserAccountManager.getUserCenterInfo()?.isBindingWechat == true) "已绑定" else "未绑定")
                }
            } else {
                // Not logged in: open login and close this screen so it never shows empty data.
                activity?.run {
                    DefaultLoginActivity.start(this)
                    finish()
                }
            }
        }
    }

    private fun showCancelAccountConfirmDialog() {
        // The cancel-side button carries the "confirm cancel account" text and the confirm side
        // says "think again". A false result therefore means the user chose to proceed.
        showAlertDialog(getString(R.string.dialog_sure_want_to_cancel_account), getString(R.string.dialog_cancel_account_tips1), cancelStr = getString(R.string.dialog_confirm_cancel_account), confirmStr = getString(R.string.dialog_think_again), callback = {
            if (!it) {
                showAgainConfirmDialog()
            }
        })
    }

    private fun showAgainConfirmDialog() {
        showAlertDialog(getString(R.string.dialog_cancel_account), getString(R.string.dialog_cancel_account_tips2), cancelStr = getString(R.string.dialog_confirm_cancel_account), confirmStr = getString(R.string.dialog_think_again), callback = {
            if (!it) {
                // Only success gets a reaction here; a failed cancellation shows nothing.
                viewModel.cancelAccount { success ->
                    if (success) {
                        // Login info is cleared before the success dialog, so it is gone even if
                        // that dialog is not confirmed.
                        UserAccountManager.clearLoginInfo()
                        showCancelAccountSuccessDialog()
                    }
                }
            }
        })
    }

    private fun showCancelAccountSuccessDialog() {
        showAlertDialog(getString(R.string.dialog_cancel_account_success), confirmStr = getString(R.string.dialog_ok), callback = {
            onCancelAccountSuccessResult(it)
        })
    }

    private fun showChangeBindPhoneConfirmDialog() {
        // The phone comes from the login user info, not the user center info shown in the row. A
        // null or empty phone shows no dialog.
        UserAccountManager.getLoginUserInfo()?.phone?.let {
            if (it.isNotEmpty()) {
                showAlertDialog(getString(R.string.dialog_confirm_change_the_bound_phone_number), sequence = "当前绑定的手机号码为\n${it}", confirmStr = getString(R.string.dialog_confirm), cancelStr = getString(R.string.dialog_cancel), callback = { confirmed ->
                    onChangeBindPhoneConfirmResult(it, confirmed)
                })
            }
        }
    }

    private fun onChangeBindPhoneConfirmResult(phone: String, confirmed: Boolean) {
        if (confirmed) {
            context?.let {
                // The current phone is passed on to the bind-phone screen.
                BindPhoneActivity.start(it, phone)
            }
        }
    }

    private fun onCancelAccountSuccessResult(confirmed: Boolean) {
        // Logout and finishing happen only on the confirm result.
        if (confirmed) {
            UserAccountManager.logout()
            activity?.run {
                finish()
            }
        }
    }
}
