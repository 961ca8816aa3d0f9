/*
 * Collects invoice details for a patent order and returns them to the calling activity as a JSON
 * extra. On view creation, a logged-out user is sent to the login screen and the host activity
 * finishes. Otherwise initView shows the individual or enterprise form according to
 * viewModel.entityType, subData binds the view model's invoiceType and initInvoiceInfo LiveData to
 * the checkboxes and text fields, and initListener wires the buttons. On confirm, checkFrom
 * validates the fields and stores a CreateParentOrderInvoice in viewModel.invoiceInfo; that object
 * is serialized and returned with RESULT_OK only when validation passes and the info is non-null.
 */
package com.belnofen.design.module.asset.patent.invoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentPatentInvoiceRequestBinding
import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class PatentInvoiceRequestFragment :
    TIBaseVBFragment<FragmentPatentInvoiceRequestBinding>() {

    /**
     * Scoped to this fragment, so invoiceType, entityType and invoiceInfo are shared state between
     * the observers, the click handlers and checkFrom for the fragment's lifetime.
     */
    override val viewModel: PatentInvoiceRequestViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPatentInvoiceRequestBinding {
        return FragmentPatentInvoiceRequestBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusBarTransparent()

        // The early return skips initView, subData and initListener, so a logged-out screen never
        // binds observers or click handlers before the activity finishes.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.apply {
                DefaultLoginActivity.start(this)
                finish()
            }
            return
        }
        // initView runs first so that the individual or enterprise section is visible before
        // subData fills its fields from initInvoiceInfo.
        initView()
        subData()
        initListener()
    }

    fun subData() {
        viewModel.invoiceType.observe(viewLifecycleOwner) {
            updateSelectInvoiceType(it)
        }

        // Entity type 2 fills the enterprise fields and any other value fills only the individual
        // title, so the title lands in a different field depending on entityType.
        viewModel.initInvoiceInfo.observe(viewLifecycleOwner) {
            val binding = binding
            val entityType = viewModel.entityType
            if (entityType == 2) {
                val title = it.invoiceTitle
                binding.etCompanyName.setText(title)
                // Places the cursor at the end of the prefilled text, so a title such as "Acme"
                // (length 4) gets selection index 4.
                binding.etCompanyName.setSelection(title.length)
                // A null optional value leaves its field as it was, so whatever is already in the
                // field stays.
                it.taxpayerId?.apply {
                    binding.etTaxIdNumber.setText(this)
                    binding.etTaxIdNumber.setSelection(this.length)
                }
                it.companyAddress?.apply {
                    binding.etAddress.setText(this)
                    binding.etAddress.setSelection(this.length)
                }
                it.contactPhone?.apply {
                    binding.etPhone.setText(this)
                    binding.etPhone.setSelection(this.length)
                }
                it.bankName?.apply {
                    binding.etDepositBank.setText(this)
                    binding.etDepositBank.setSelection(this.length)
                }
                it.bankAccount?.apply {
                    binding.etBankAccountNumber.setText(this)
                    binding.etBankAccountNumber.setSelection(this.length)
                }
            } else {
                val title = it.invoiceTitle
                binding.etInvoiceName.setText(title)
                binding.etInvoiceName.setSelection(title.length)
            }
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            llTypeNormal.clickNoRepeat {
                // Setting the LiveData value triggers the invoiceType observer, which calls
                // updateSelectInvoiceType; the checkboxes are never set directly from the click.
                viewModel.invoiceType.value = 1
            }
            llTypeSpecial.clickNoRepeat {
                viewModel.invoiceType.value = 2
            }
            tvConfirm.clickNoRepeat {
                if (checkFrom()) {
                    // checkFrom returns true without assigning invoiceInfo when entityType is
                    // neither 1 nor 2, or when invoiceType is neither 1 nor 2. This null check
                    // covers those cases.
                    if (viewModel.invoiceInfo == null) {
                        showToast("请检查填写信息是否完整")
                    } else {
                        Intent().apply {
                            // The caller reads the result under the "invoiceInfo" key as a JSON
                            // string, not as a parcelable.
                            putExtra("invoiceInfo", viewModel.invoiceInfo!!.toJson())
                            activity?.setResult(Activity.RESULT_OK, this)
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验信息
     */
    private fun checkFrom(): Boolean {
        binding.apply {
            val entityType = viewModel.entityType
            // The checks stop at the first empty field: each failure shows a toast and returns
            // false, leaving invoiceInfo as it was.
            when (entityType) {
                1 -> {
                    val name = com.google.android.filament.utils.AppHelpers.trimmedText(etInvoiceName)
                    if (name.isEmpty()) {
                        showToast("请输入发票抬头信息")
                        return false
                    }
                    // An individual invoice always gets type 1, whatever invoiceType holds,
                    // because the type selector is shown only for entity type 2.
                    viewModel.invoiceInfo = CreateParentOrderInvoice(1, name)
                }
                2 -> {
                    val company = com.google.android.filament.utils.AppHelpers.trimmedText(etCompanyName)
                    val taxId = com.google.android.filament.utils.AppHelpers.trimmedText(etTaxIdNumber)
                    // For entity type 2 with a null or unknown invoiceType, neither branch runs,
                    // nothing is assigned, and the method still returns true.
                    val value = viewModel.invoiceType.value
                    when (value) {
                        1 -> {
                            if (company.isEmpty()) {
                                showToast("请输入公司名称")
                                return false
                            }

                            if (taxId.isEmpty()) {
                                showToast("请输入纳税识别号")
                                return false
                            }
                            // An ordinary enterprise invoice needs only the company name and tax
                            // ID; address, phone and bank fields are not read.
                            viewModel.invoiceInfo =
                                CreateParentOrderInvoice(
                                    viewModel.invoiceType.value!!, company, taxpayerId = taxId
                                )
                        }
                        // A special invoice checks company name, tax ID, address, phone, bank and
                        // account in this order and stops at the first empty field with its own toast.
                        2 -> {
                            val address = com.google.android.filament.utils.AppHelpers.trimmedText(etAddress)
                            val phone = com.google.android.filament.utils.AppHelpers.trimmedText(etPhone)
                            val bank = com.google.android.filament.utils.AppHelpers.trimmedText(etDepositBank)
                            val account = com.google.android.filament.utils.AppHelpers.trimmedText(etBankAccountNumber)

                            if (company.isEmpty()) {
                                showToast("请输入公司名称")
                                return false
                            }

                            if (taxId.isEmpty()) {
                                showToast("请输入纳税识别号")
                                return false
                            }

                            if (address.isEmpty()) {
                                showToast("请输入营业地址")
                                return false
                            }

                            if (phone.isEmpty()) {
                                showToast("请输入电话号码")
                                return false
                            }

                            if (bank.isEmpty()) {
                                showToast("请输入公司开户行")
                                return false
                            }

                            if (account.isEmpty()) {
                                showToast("请输入公司公户银行账号")
                                return false
                            }

                            viewModel.invoiceInfo = CreateParentOrderInvoice(
                                viewModel.invoiceType.value!!, company,
                                taxpayerId = taxId,
                                companyAddress = address,
                                contactPhone = phone,
                                bankName = bank,
                                bankAccount = account
                            )
                        }
                    }
                }
            }
        }
        // True means the checks passed, but not that invoiceInfo was assigned on this call; see
        // the null check in the confirm handler.
        return true
    }

    /**
     * Called from the invoiceType observer. Any value other than 1 or 2 unchecks both boxes, shows
     * the ordinary label and hides the extra enterprise fields.
     */
    private fun updateSelectInvoiceType(invoiceType: Int) {
        binding.apply {
            cbTypeNormal.isChecked = invoiceType == 1
            cbTypeSpecial.isChecked = invoiceType == 2
            tvInvoiceType.text =
                if (invoiceType == 2) "专业发票-电子" else "普通发票-电子"
            // GONE rather than INVISIBLE, so the extra fields take up no space when an ordinary
            // invoice is selected.
            llMoreInfo.visibility = if (invoiceType == 2) View.VISIBLE else View.GONE
        }
    }

    fun initView() {
        binding.apply {

            val statusBarHeight = statusBarHeight()
            if (statusBarHeight > 0) {
                // Adds the status bar height as top padding and grows the title bar by the same
                // amount. For example, if dp2px(41) returns 123 and the status bar is 63, the
                // height becomes 186. With a height of 0 the layout is left alone.
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = dp2px(41) + statusBarHeight
            }

            val entityType = viewModel.entityType
            when (entityType) {
                1 -> {
                    // When a real name is known, it is filled in and the field is disabled, so an
                    // individual cannot change the invoice title. Without one, the field stays
                    // editable.
                    val info = UserAccountManager.getUserCenterInfo()?.realNameAuth?.realName
                    info?.apply {
                        etInvoiceName.setText(this)
                        etInvoiceName.isEnabled = false
                    }
                    llIndividualInvoice.visible()
                }
                2 -> {
                    // The type selector is shown only for enterprises; individuals never see it,
                    // which matches checkFrom ignoring invoiceType for entity type 1.
                    llInvoiceType.visible()
                    llEnterpriseInvoice.visible()
                }
            }
        }
    }

}
