/*
 * Collects a mainland phone number and a verification code, checks them locally, and passes them
 * to the view model to request a code and to bind. onViewCreated pads the title for the status
 * bar, subscribes to the view model's countdown and request-state LiveData, and then attaches the
 * click listeners. The observers alone set the get-code button's label and enabled state.
 */
package com.belnofen.design.module.user.account.bind.wechat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentWechatBindPhoneBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.utils.dp2px

class WechatBindPhoneFragment : TIBaseVBFragment<FragmentWechatBindPhoneBinding>() {
    override val viewModel: WechatBindPhoneViewModel by viewModels()

    /**
     * Runs four checks in order: phone empty, phone format, code empty, code length. The first
     * failure shows its toast and returns false, so each tap shows at most one message.
     */
    private fun checkInput(): Boolean {
        val phone = binding.etPhone.text.toString()
        val verCode = binding.etVerifyCode.text.toString()
        if (phone.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_phone_number))
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            return false
        }
        if (verCode.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_ver_code))
            return false
        }
        // Only the length is checked here. For example, "12345" is rejected and "123456" passes.
        if (verCode.length != 6) {
            showToast(getString(R.string.toast_please_enter_a_valid_6_digit_ver_code))
            return false
        }
        return true
    }

    /**
     * Runs the same first two checks as checkInput, so a code can be requested before any code has
     * been typed.
     */
    private fun checkInputPhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_phone_number))
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            return false
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = binding.run {
        ivBack.clickNoRepeat { activity?.finish() }

        tvGetVerifyCode.clickNoRepeat {
            val phone = etPhone.text.toString()
            if (checkInputPhone(phone)) {
                viewModel.requestValidCode(phone)
            }
        }

        tvBind.clickNoRepeat {
            if (checkInput()) {
                viewModel.wechatBindingPhone(etPhone.text.toString(), binding.etVerifyCode.text.toString())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = binding.run {
        // Dynamic Status Bar Adaptation
        val statusBarHeight = statusBarHeight()
        // A zero or negative height leaves the layout's own title padding and height unchanged. A
        // 24px status bar gives a top padding of 24 and a height of dp2px(41) + 24.
        if (statusBarHeight > 0) {
            clTitle.setPadding(0, statusBarHeight, 0, 0)
            clTitle.layoutParams.height = dp2px(41) + statusBarHeight
        }
    }

    private fun subData() = viewModel.run {
        // Null restores the default label and enables the button. Any other value shows the
        // remaining seconds, for example "42s".
        getCountDown().observe(viewLifecycleOwner) { integer ->
            if (integer == null) {
                binding.tvGetVerifyCode.text = "获取验证码"
                binding.tvGetVerifyCode.isEnabled = true
            } else {
                binding.tvGetVerifyCode.text = "${integer}s"
                // Only the value 60 disables the button and moves focus to the code field. Other
                // values change only the text and keep the current enabled state.
                if (integer == 60) {
                    binding.tvGetVerifyCode.isEnabled = false
                    binding.etVerifyCode.requestFocus()
                }
            }
        }
        // Any false value re-enables the get-code button, whatever the countdown shows. True
        // leaves the button as it is.
        isRequesting.observe(viewLifecycleOwner) {
            if (!it) { // 重置布局状态
                binding.tvGetVerifyCode.isEnabled = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWechatBindPhoneBinding {
        // Inflates with the fragment's layoutInflater rather than the inflater parameter. Passing
        // false leaves attaching the view to the fragment framework.
        return FragmentWechatBindPhoneBinding.inflate(layoutInflater, container, false)
    }
}
