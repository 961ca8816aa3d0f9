/*
 * Lets a logged-in user fill in and submit an invoice request for an order. onViewCreated checks
 * login first, then sets up layout, observers and click listeners in that order. The invoiceType
 * LiveData in the view model is shared state: clicks write 1 or 2 into it, and its observer
 * switches the checkboxes, label and extra fields. The observed initInvoiceInfo fills the form in
 * advance. On confirm, checkFromAndCreate checks the inputs, stores a RequestCreateInvoiceApply in
 * the view model and passes it to createInvoiceApply.
 */
package com.belnofen.design.module.user.info.member.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentMemberInvoiceRequestBinding
import com.belnofen.design.deps.service.model.request.RequestCreateInvoiceApply
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.RegexUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class MemberInvoiceRequestFragment : TIBaseVBFragment<FragmentMemberInvoiceRequestBinding>() {
    override val viewModel: MemberInvoiceRequestViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // Without a login the activity is finished and the method returns early, so no views,
        // observers or listeners are set up.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.run {
                DefaultLoginActivity.start(this)
                this@run.finish()
            }
            return
        }
        initView()
        subData()
        initListener()
    }

    fun initView() {
        // The status bar height becomes top padding and is added to the 41dp title height. For
        // example, at density 3 with a 72px status bar the height is 123 + 72 = 195px. When the
        // height is 0 or less the title is left as it is.
        statusBarHeight().takeIf { it > 0 }?.let {
            binding.clTitle.setPadding(0, it, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + it
        }
    }


    fun subData() {
        viewModel.invoiceType.observe(viewLifecycleOwner) {
            updateSelectInvoiceType(it)
        }
        // Fills the form from saved invoice info and puts each cursor at the end of its text.
        // Nullable fields that are null leave their inputs unchanged. The email input is not
        // filled here.
        viewModel.initInvoiceInfo.observe(viewLifecycleOwner) {
            binding.etCompanyName.setText(it.invoiceTitle)
            binding.etCompanyName.setSelection(it.invoiceTitle.length)

            it.taxpayerId?.let { value ->
                binding.etTaxIdNumber.setText(value)
                binding.etTaxIdNumber.setSelection(value.length)
            }

            it.companyAddress?.let { value ->
                binding.etAddress.setText(value)
                binding.etAddress.setSelection(value.length)
            }

            it.contactPhone?.let { value ->
                binding.etPhone.setText(value)
                binding.etPhone.setSelection(value.length)
            }

            it.bankName?.let { value ->
                binding.etDepositBank.setText(value)
                binding.etDepositBank.setSelection(value.length)
            }

            it.bankAccount?.let { value ->
                binding.etBankAccountNumber.setText(value)
                binding.etBankAccountNumber.setSelection(value.length)
            }

        }
    }


    private fun updateSelectInvoiceType(type: Int) {
        // A value other than 1 or 2 leaves both boxes unchecked. Any value other than 2 shows the
        // normal label and hides the extra fields.
        binding.cbTypeNormal.isChecked = type == 1
        binding.cbTypeSpecial.isChecked = type == 2
        binding.tvInvoiceType.text =
            if (type == 2) "专业发票-电子" else "普通发票-电子"
        binding.llMoreInfo.visibility = if (type == 2) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        // Writing to the LiveData runs the observer set in subData, so the UI is updated there and
        // not here.
        binding.llTypeNormal.clickNoRepeat {
            viewModel.invoiceType.value = 1
        }
        binding.llTypeSpecial.clickNoRepeat {
            viewModel.invoiceType.value = 2
        }
        // The Boolean result of the check is not used here.
        binding.tvConfirm.clickNoRepeat {
            checkFromAndCreate()
        }
    }


    /**
     * Checks the inputs in a fixed order and shows a toast for the first one that fails, returning
     * false. Company name, tax number and email are needed for both types. The email must also
     * pass RegexUtils.isEmail. A null orderNo is sent as an empty string.
     */
    private fun checkFromAndCreate(): Boolean {
        val companyName = AppHelpers.trimmedText(binding.etCompanyName)
        val taxIdNumber = AppHelpers.trimmedText(binding.etTaxIdNumber)
        val email = AppHelpers.trimmedText(binding.etEmail)
        if (companyName.isEmpty()) {
            showToast("请输入公司名称")
            return false
        }
        if (taxIdNumber.isEmpty()) {
            showToast("请输入纳税识别号")
            return false
        }
        if (email.isEmpty()) {
            showToast("请输入接收邮箱")
            return false
        }
        if (!RegexUtils.isEmail(email)) {
            showToast("请输入正确格式的邮箱地址")
            return false
        }
        // Type 1 sends only the common fields. orderType and invoiceTitleType are always 1 and 2
        // for both types.
        if (viewModel.invoiceType.value == 1) {
            //普通发票
            viewModel.createApply = RequestCreateInvoiceApply(
                orderNo = viewModel.orderNo ?: "",
                orderType = 1,//固定
                invoiceTitleType = 2, //固定2
                invoiceType = viewModel.invoiceType.value!!,
                invoiceTitle = companyName,
                taxNo = taxIdNumber,
                email = email
            )
            // The request is stored on the view model before it is sent.
            viewModel.createApply?.let { viewModel.createInvoiceApply(it) }
        } else if (viewModel.invoiceType.value == 2) {
            //专业发票
            val address = AppHelpers.trimmedText(binding.etAddress)
            // These extra fields are read and checked only for type 2, the type that makes them
            // visible.
            val phone = AppHelpers.trimmedText(binding.etPhone)
            val depositBank = AppHelpers.trimmedText(binding.etDepositBank)
            val bankAccountNumber = AppHelpers.trimmedText(binding.etBankAccountNumber)
            if (address.isEmpty()) {
                showToast("请输入营业地址")
                return false
            }
            if (phone.isEmpty()) {
                showToast("请输入电话号码")
                return false
            }
            if (depositBank.isEmpty()) {
                showToast("请输入公司开户行")
                return false
            }
            if (bankAccountNumber.isEmpty()) {
                showToast("请输入公司公户银行账号")
                return false
            }
            // The address and phone entered fill both the register fields and the receiver fields.
            viewModel.createApply = RequestCreateInvoiceApply(
                orderNo = viewModel.orderNo ?: "",
                orderType = 1,
                invoiceTitleType = 2,
                invoiceType = viewModel.invoiceType.value!!,
                invoiceTitle = companyName,
                taxNo = taxIdNumber,
                email = email,
                registerAddress = address,
                registerPhone = phone,
                bankName = depositBank,
                bankAccount = bankAccountNumber,
                receiverAddress = address,
                receiverMobile = phone
            )
            viewModel.createApply?.let { viewModel.createInvoiceApply(it) }
        }

        // Returns true once the checks pass and a request has been sent for type 1 or 2.
        return true
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMemberInvoiceRequestBinding {
        return FragmentMemberInvoiceRequestBinding.inflate(layoutInflater, container, false)
    }
}
