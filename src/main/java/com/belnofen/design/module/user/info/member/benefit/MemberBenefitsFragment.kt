/*
 * Shows a membership benefits comparison image whose source depends on the member type held by the
 * view model. onViewCreated makes the status bar transparent and then calls initView. initView
 * reads the shared BusinessConstant.settings, sets the title and loads the enterprise or package
 * image URL into ivMembershipBenefits. If the chosen URL is null or empty, it shows a toast and
 * finishes the hosting activity.
 */
package com.belnofen.design.module.user.info.member.benefit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentMemberBenefitsBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.glide.ImageLoadUtil

class MemberBenefitsFragment : TIBaseVBFragment<FragmentMemberBenefitsBinding>() {
    override val viewModel: MemberBenefitsViewModel by viewModels<MemberBenefitsViewModel>()

    companion object {

        // Creates the fragment with no arguments, so memberType reads null unless arguments are
        // set before it is attached.
        fun newInstance():MemberBenefitsFragment {
            return MemberBenefitsFragment()
        }
    }
    private fun initView() {
        BusinessConstant.settings?.let { settings ->
            if (viewModel.memberType == MemberBenefitsViewModel.MEMBER_ENTERPRISE) {
                binding.tvTitle.text = "企业会员权益对比"
                if (settings.companyMemberImageUrl.isNullOrEmpty()) {
                    showToast("未获取到权益对比信息，请稍后重试")
                    // There is nothing to show, so the host is closed; the ?. call does nothing
                    // once the fragment has no activity.
                    activity?.finish()
                } else {
                    ImageLoadUtil.loadImage(
                        settings.companyMemberImageUrl!!,
                        binding.ivMembershipBenefits, true
                    )
                }
            } else {
                binding.tvTitle.text = "会员权益对比"
                if (settings.memberPackageImageUrl.isNullOrEmpty()) {
                    showToast("未获取到权益对比信息，请稍后重试")
                    activity?.finish()
                } else {
                    ImageLoadUtil.loadImage(
                        settings.memberPackageImageUrl!!,
                        binding.ivMembershipBenefits, true
                    )
                }
            }
        }
        // This is set outside the settings block, so the back button still works when settings is
        // null.
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMemberBenefitsBinding {
        return FragmentMemberBenefitsBinding.inflate(
            layoutInflater,
            container, false
        )
    }

}
