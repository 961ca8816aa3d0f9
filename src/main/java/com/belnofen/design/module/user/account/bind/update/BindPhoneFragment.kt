/*
 * Runs a two-step phone rebinding screen. In step 1 the user requests and enters a 6-digit code
 * for the old number; in step 2 they enter a new number and its code. The view model holds shared
 * state in three LiveData values: step, countDown and isRequesting. The fragment observes them and
 * applies each value to the panel and get-code button of the current step. Each button click first
 * validates its fields locally, showing a toast for the first failing check, before calling the
 * view model.
 */
package com.belnofen.design.module.user.account.bind.update

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.databinding.FragmentBindPhoneBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.R

class BindPhoneFragment : TIBaseVBFragment<FragmentBindPhoneBinding>() {

    override val viewModel: BindPhoneViewModel by viewModels()


    /**
     * Validates the fields for the final bind. Checks run in order and stop at the first failure,
     * so only one toast appears. For example, a valid phone with code "12345" fails the length
     * check and shows the 6-digit toast. Only the length of the code is checked, not whether it is
     * all digits.
     */
    private fun checkInput(): Boolean {
        val phone = binding.etPhone.text.toString()
        val code = binding.etVerifyCode.text.toString()
        if (phone.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_phone_number))
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            return false
        }
        if (code.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_ver_code))
            return false
        } else if (code.length != 6) {
            showToast(getString(R.string.toast_please_enter_a_valid_6_digit_ver_code))
            return false
        }
        return true
    }

    /**
     * Checks only the new phone number, since requesting a code for it needs no code yet.
     */
    private fun checkInputNewPhone(): Boolean {
        val phone = binding.etPhone.text.toString()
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

    /**
     * Any 6-character text in the old-code field passes.
     */
    private fun checkInputOldCode(): Boolean {
        val code = binding.etVerifyCodeOld.text.toString()
        if (code.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_ver_code))
            return false
        } else if (code.length != 6) {
            showToast(getString(R.string.toast_please_enter_a_valid_6_digit_ver_code))
            return false
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.tvGetVerifyCodeOld.clickNoRepeat {
            viewModel.bindPhoneVerifyOld()
        }
        binding.tvNext.clickNoRepeat {
            if (checkInputOldCode()){
                // Clearing the countdown and request flag before switching steps stops the step-1
                // timer from leaking into step 2. Because onCountDownChanged reads step.value, a
                // null set while step is still 1 resets the old-phone button, not the new one.
                viewModel.countDown.value = null
                viewModel.isRequesting.value=false
                viewModel.step.value= 2
            }
        }
        binding.tvGetVerifyCode.clickNoRepeat {
            if (checkInputNewPhone()) {
                // The old-phone code entered in step 1 is sent along with the new number.
                viewModel.getBindPhoneVerCode(binding.etPhone.text.toString(), binding.etVerifyCodeOld.text.toString())
            }
        }
        binding.tvBind.clickNoRepeat {
            if (checkInput()) {
                viewModel.bindPhoneVerify(binding.etPhone.text.toString(), binding.etVerifyCode.text.toString())
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Pads the title bar below the status bar and grows its height to match. For example, a
        // 24px status bar gives 24px top padding and a height of dp2px(41) + 24. A height of zero
        // or less leaves the layout unchanged.
        statusBarHeight().takeIf { it > 0 }?.let {
            binding.clTitle.setPadding(0, it, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + it
        }
        viewModel.oldPhoneNumber?.let {
            binding.tvOldPhone.text = it
        }
    }


    private fun subData() {
        viewModel.step.observe(viewLifecycleOwner) { step ->
            onStepChanged(step)
        }

        viewModel.countDown.observe(viewLifecycleOwner) { countDown ->
            onCountDownChanged(countDown)
        }

        viewModel.isRequesting.observe(viewLifecycleOwner) { isRequesting ->
            onRequestingChanged(isRequesting)
        }
    }

    /**
     * A null countdown means no timer is running, so the current step's button gets back its idle
     * label and is enabled. Otherwise the button shows the remaining seconds. Only the value 60
     * disables it and moves focus to the code field, so 60 gives "60s", disabled and focused,
     * while 59 only relabels it to "59s".
     */
    private fun onCountDownChanged(countDown: Int?) {
        if(countDown==null){
            if (viewModel.step.value == 1) {
                binding.tvGetVerifyCodeOld.text = "获取验证码"
                binding.tvGetVerifyCodeOld.isEnabled=true
            }else if (viewModel.step.value == 2) {
                binding.tvGetVerifyCode.text = "获取验证码"
                binding.tvGetVerifyCode.isEnabled=true
            }
            return
        }
        if (viewModel.step.value == 1) {
            binding.tvGetVerifyCodeOld.text = "${countDown}s"
            if (countDown == 60){
                binding.tvGetVerifyCodeOld.isEnabled=false
                binding.etVerifyCodeOld.requestFocus()
            }
        }else if (viewModel.step.value == 2) {
            binding.tvGetVerifyCode.text = "${countDown}s"
            if (countDown == 60){
                binding.tvGetVerifyCode.isEnabled=false
                binding.etVerifyCode.requestFocus()
            }
        }
    }

    /**
     * A value of true leaves the button state unchanged here. Only false re-enables the current
     * step's button.
     */
    private fun onRequestingChanged(isRequesting: Boolean) {
        if (!isRequesting) {
            if (viewModel.step.value == 1) {
                binding.tvGetVerifyCodeOld.isEnabled = true
            }else if (viewModel.step.value == 2) {
                binding.tvGetVerifyCode.isEnabled = true
            }
        }
    }

    // step 1: verify the old phone, step 2: bind the new phone
    private fun onStepChanged(step: Int?) {
        // Any other value, including null, leaves both panels as they are.
        if (step == 1) {
            binding.llVerifyOld.visible()
            binding.llBindNew.gone()
            binding.tvGetVerifyCodeOld.text = "获取验证码"
            binding.tvGetVerifyCodeOld.isEnabled=true
        } else if (step == 2) {
            binding.llVerifyOld.gone()
            binding.llBindNew.visible()
            binding.tvGetVerifyCode.text = "获取验证码"
            binding.tvGetVerifyCode.isEnabled=true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // Views are set up before the observers and listeners that update and read them.
        initView()
        subData()
        initListener()
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBindPhoneBinding {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        return FragmentBindPhoneBinding.inflate(layoutInflater, container, false)
    }
}
