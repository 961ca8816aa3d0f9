/*
 * Shows a form for creating or editing a sub-account, depending on whether the view model's
 * subAccount holds a value. On view creation it sends users who are not logged in to the login
 * screen. Otherwise it fills the form, observes the points-type LiveData and wires up the click
 * handlers. The points type is 1 for shared points and anything else for allocated points; each
 * change flows through pointsTypeStatus into updateSelectPointsType. Saving calls checkFrom first,
 * which validates the form and stores a request object on the view model, then hands that stored
 * request to the view model's add or edit call.
 */
package com.belnofen.design.module.user.team.eidt

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentEditSubAccountBinding
import com.belnofen.design.deps.service.model.request.RequestAddSubAccount
import com.belnofen.design.deps.service.model.request.RequestEditSubAccount
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class EditSubAccountFragment : TIBaseVBFragment<FragmentEditSubAccountBinding>() {
    override val viewModel: EditSubAccountViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        // The early return skips all binding setup for logged-out users, and the host activity is
        // finished once the login screen has been started.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }
        initView()
        subData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // The title bar is padded below the transparent status bar and grown by the same amount;
        // with a 24px status bar its height becomes dp2px(41) + 24.
        statusBarHeight().let {
            if (it > 0) {
                binding.clTitle.setPadding(0, it, 0, 0)
                binding.clTitle.layoutParams.height = dp2px(41) + it
            }
        }
        val userCenterInfo = UserAccountManager.getUserCenterInfo()
        // With no user info the limit is 0, so the input filter below rejects any positive number.
        val usableNum = userCenterInfo?.integral ?: 0
        // A null subAccount means create mode; otherwise the fields are filled from the existing
        // account.
        if (null == viewModel.subAccount.value) {
            binding.tvTitle.text = "新建账号"
            binding.tvPhoneCannotBeModified.gone()
            binding.llAllocatePoints.visible()
            binding.tvSave.text = "保存"
            binding.tvMaxAllocatableNum.text = "最多可分配积分数：$usableNum"

        } else {
            binding.tvTitle.text = "编辑账号"
            binding.tvSave.text = "保存修改"
            viewModel.subAccount.value?.let {
                binding.etAccountName.setText(it.subName)
                binding.etPhone.setText(it.mobile)
                binding.etPhone.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_646464))
                // The phone field is locked in edit mode, and the edit request built in checkFrom
                // carries no mobile.
                binding.etPhone.isEnabled = false
                binding.tvPhoneCannotBeModified.visible()
                binding.etEmail.setText(it.email)
                binding.tvTypeAllocate.text = "追加积分"
                // A shareIntegralSwitch of 1 ticks the shared box; any other value ticks the
                // allocate box.
                binding.cbTypeAllocate.isChecked = it.shareIntegralSwitch != 1
                binding.cbTypeShare.isChecked = it.shareIntegralSwitch == 1
            }
            binding.tvMaxAllocatableNum.text = "当前剩余积分数：$usableNum"
        }
        // 限制可输入的积分数不超过 usableNum
        binding.etAllocatePoints.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            try {
                val input = source.subSequence(start, end).toString()

                // This rebuilds the text as it would read after the edit; for dest "12", dstart =
                // dend = 2 and input "5", result is "125", which is rejected if usableNum is 100.
                val result = dest.toString().substring(0, dstart) + input + dest.toString().substring(dend)

                // 如果结果为空，允许删除操作
                if (result.isEmpty()) return@InputFilter null
                // toLong throws NumberFormatException on non-digits or on values beyond the Long
                // range; the catch returns "", which drops the typed text, while returning null
                // keeps it.
                val value = result.toLong()
                // 检查是否为负数
                if (value < 0) {
                    showToast("积分数不能为负数")
                    return@InputFilter ""
                }

                // 检查是否超过最大值
                if (value > usableNum) {
                    showToast("积分数不能超过 $usableNum")
                    return@InputFilter ""
                }

                null // 允许输入
            } catch (e: NumberFormatException) {
                "" // 非数字输入时拒绝
            }
        })
    }

    fun subData() {
        // Observing with viewLifecycleOwner ties the observer to the view, not to the fragment.
        viewModel.pointsTypeStatus.observe(viewLifecycleOwner) {
            updateSelectPointsType(it)
        }
    }

    private fun initListener() {
        // 点击返回
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        // 分配积分
        binding.llTypeAllocate.clickNoRepeat {
            // Setting the value fires the observer above, which updates the checkboxes and the
            // points row.
            viewModel.pointsTypeStatus.value = 0
        }
        // 共享积分
        binding.llTypeShare.clickNoRepeat {
            viewModel.pointsTypeStatus.value = 1
        }
        // 保存
        binding.tvSave.clickNoRepeat {
            // checkFrom stores the request on the view model, so it must run before the request is
            // read; the null checks cover a request that was never set.
            if (!checkFrom()) return@clickNoRepeat
            if (null == viewModel.subAccount.value) {
                val data = viewModel.addSubAccount
                if (null == data) {
                    showToast("请检查填写信息是否完整")
                    return@clickNoRepeat
                }
                viewModel.addSubAccount(data)
            } else {
                val data = viewModel.editSubAccount
                if (null == data) {
                    showToast("请检查填写信息是否完整")
                    return@clickNoRepeat
                }
                viewModel.editSubAccount(data)
            }
        }
    }

    private fun checkFrom(): Boolean {
        val name = AppHelpers.trimmedText(binding.etAccountName)
        if (name.isEmpty()) {
            showToast("请输入账号姓名")
            return false
        }
        var points: String? = AppHelpers.trimmedText(binding.etAllocatePoints)
        val phone = AppHelpers.trimmedText(binding.etPhone)
        if (phone.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_phone_number))
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            return false
        }
        // A null status means no type was chosen yet and is treated as allocate mode, so points
        // are required.
        val typeStatus = viewModel.pointsTypeStatus.value
        if (typeStatus != 1 && (points == null || points.isEmpty())) {
            showToast("请填写分配的积分数")
            return false
        }
        if (typeStatus == 1) {
            // 共享积分情况下，分配积分数为 null,
            points = null
        }
        if (viewModel.subAccount.value == null) {
            viewModel.addSubAccount = (
                RequestAddSubAccount(
                    subName = name,
                    mobile = phone,
                    email = AppHelpers.trimmedText(binding.etEmail),
                    shareIntegralSwitch = typeStatus ?: 0,
                    allocateIntegral = points?.toIntOrNull()
                )
            )
        } else {
            viewModel.editSubAccount = (
                RequestEditSubAccount(
                    id = viewModel.subAccount.value!!.id,
                    subName = name,
                    email = AppHelpers.trimmedText(binding.etEmail),
                    shareIntegralSwitch = typeStatus ?: 0,
                    addIntegral = points?.toIntOrNull()
                )
            )
        }
        return true
    }

    /**
     * 更新选中点积类型
     */
    private fun updateSelectPointsType(status: Int) {
        binding.cbTypeAllocate.isChecked = status != 1
        binding.cbTypeShare.isChecked = status == 1
        // Shared mode hides the points input, matching the nulled points in checkFrom.
        binding.llAllocatePoints.visibleOrGone(status != 1)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditSubAccountBinding {
        // attachToParent is false; the container is only used for layout parameters, and the
        // fragment base class attaches the view.
        return FragmentEditSubAccountBinding.inflate(layoutInflater, container, false)
    }
}
