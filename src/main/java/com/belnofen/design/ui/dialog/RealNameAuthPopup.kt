/*
 * Bottom popup that collects a real name and an ID number, plus a phone number and verification
 * code when the logged-in account has no phone, and hands them to the caller's callbacks. initView
 * reads UserAccountManager to decide whether the phone fields are shown. When the host fragment is
 * a WorkDetailFragment, initView also observes that fragment's viewModel countDown LiveData to
 * drive the get-code button. That observer is removed in onDetachedFromWindow and re-registered in
 * onAttachedToWindow while the fragment still has a view. The get-code button calls getVerCode
 * only after local phone checks; the submit button runs checkFrom, then commitAuth, then
 * dismisses.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.DialogRealNameAuthBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isChinaIdCardLegal
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment

/**
 * 实名认证弹窗
 */
@SuppressLint("ViewConstructor")
class  RealNameAuthPopup (
    context: Context,
    private val fragment: Fragment,
    private val getVerCode: (phone: String) -> Unit,
    private val commitAuth: (
        name: String?,
        idNumber: String?,
        phone: String?,
        verCode: String?,
    ) -> Unit,
) :
    BindingBottomPopup<DialogRealNameAuthBinding>(context) {

    /**
     * Set once in initView. It decides which fields are visible, whether checkFrom validates phone
     * and code, and whether commitAuth receives nulls for them.
     */
    private var havePhone = false

    /**
     * Kept so the same instance can be removed on detach and added again on attach. It stays null
     * when the host is not a WorkDetailFragment, which turns both hooks into no-ops.
     */
    private var countDownObserver: Observer<Int?>? = null

    companion object {

        fun create(
            context: Context,
            fragment: Fragment,
            getVerCode: (phone: String) -> Unit,
            commitAuth: (
                name: String?,
                idNumber: String?,
                phone: String?,
                verCode: String?,
            ) -> Unit,
        ): RealNameAuthPopup {
            // Plain forwarding to the constructor with the same arguments.
            return RealNameAuthPopup(context, fragment, getVerCode, commitAuth)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_real_name_auth

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A null user, a null phone or an empty phone all count as having no phone; for example, a
        // phone of "" gives false.
        havePhone = UserAccountManager.loginUserInfo?.phone?.isNotEmpty() == true
        if (havePhone) {
            binding.llPhone.gone()
            binding.llVerCode.gone()
        } else {
            binding.llPhone.visible()
            binding.llVerCode.visible()
        }
        // The countdown wiring exists only for WorkDetailFragment hosts. Elsewhere the get-code
        // button is never disabled or relabelled, though clicking it still calls getVerCode.
        if (fragment is WorkDetailFragment) {
            // Tied to the fragment's view lifecycle, and removed while this popup is detached.
            val observer = Observer<Int?> {
                // Null means the countdown stopped, so the label is restored and the button
                // re-enabled. Any number is shown as seconds, e.g. 45 becomes "45s".
                if (it == null) {
                    // 停止
                    binding.tvGetVerifyCode.text = "获取验证码"
                    binding.tvGetVerifyCode.isEnabled = true;
                } else {
                    // 刷新 it
                    binding.tvGetVerifyCode.text = "${it}s"
                    // 正在倒计时
                    if (it == 60) {
                        //设置按钮为不能被点击
                        binding.tvGetVerifyCode.isEnabled = false;
                        //输入
                        binding.etVerCode.requestFocus();
                    }
                }

            }
            countDownObserver = observer
            // Using viewLifecycleOwner lets LiveData drop the observer on its own when the
            // fragment's view is destroyed.
            fragment.viewModel.countDown.observe(fragment.viewLifecycleOwner, observer)
        }
        //绑定事件
        setupClickListeners()
    }

    override fun initData() {
        super.initData()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val observer = countDownObserver
        // The view check matters because reading viewLifecycleOwner throws when the fragment has
        // no view.
        if (fragment is WorkDetailFragment && observer != null && fragment.view != null) {
            fragment.viewModel.countDown.observe(fragment.viewLifecycleOwner, observer)
        }
    }

    override fun onDetachedFromWindow() {
        countDownObserver?.let {
            if (fragment is WorkDetailFragment) {
                // Stops countdown updates from reaching this popup's binding while it is off the
                // window.
                fragment.viewModel.countDown.removeObserver(it)
            }
        }
        super.onDetachedFromWindow()
    }

    override fun getViewBinding(): DialogRealNameAuthBinding {
        return DialogRealNameAuthBinding.bind(popupImplView)
    }

    // 校验实名信息
    private fun checkFrom(): Boolean {
        // All four fields are read, but phone and code are checked only when the account has no
        // phone.
        val name = binding.etName.text.toString().trim()
        val idNumber = binding.etIdNumber.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val verCode = binding.etVerCode.text.toString().trim()
        if (name.isEmpty()) {
            showToast(context.getString(R.string.toast_please_enter_real_name))
            return false
        }
        if (idNumber.isEmpty()) {
            showToast(context.getString(R.string.toast_please_enter_id_number))
            return false
        }
        // 校验身份证号
        if (!idNumber.isChinaIdCardLegal()) {
            showToast(context.getString(R.string.toast_please_enter_a_valid_id_number_in_chinese_mainland))
            return false
        }
        // 判断登录用户是否有手机号码
        if (!havePhone) {
            if (phone.isEmpty()) {
                showToast(context.getString(R.string.toast_please_enter_phone_number))
                return false
            }
            // 校验手机号
            if (!phone.isChinaPhoneLegal()) {
                showToast(context.getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
                return false
            }
            if (verCode.isEmpty()) {
                showToast(context.getString(R.string.toast_please_enter_ver_code))
                return false
            }
            // Only the length is checked here, so for example "12ab56" passes.
            if (verCode.length != 6) {
                showToast(context.getString(R.string.toast_please_enter_a_valid_6_digit_ver_code))
                return false
            }
        }
        return true
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 获取验证码
        binding.tvGetVerifyCode.clickNoRepeat {
            // This handler does not look at havePhone; the button sits in llVerCode, which is
            // hidden when the account has a phone.
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isEmpty()) {
                showToast(context.getString(R.string.toast_please_enter_phone_number))
            } else {
                if (phone.isChinaPhoneLegal()) {
                    getVerCode(phone)
                } else {
                    showToast(context.getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
                }
            }
        }
        // 提交实名信息
        binding.tvCommit.clickNoRepeat {
            // Fields are read again after validation passes. commitAuth is called before dismiss,
            // and its result is not awaited.
            if (checkFrom()) {
                val name = binding.etName.text.toString().trim()
                val idNumber = binding.etIdNumber.text.toString().trim()
                if (havePhone) {
                    // Accounts that already have a phone send null for both phone and code.
                    commitAuth(name, idNumber, null, null)
                } else {
                    val phone = binding.etPhone.text.toString().trim()
                    val verCode = binding.etVerCode.text.toString().trim()
                    commitAuth(name, idNumber, phone, verCode)
                }
                dismiss()
            }
        }
    }

}
