/*
 * Shows the crowdfunding guide and handles its buttons. onViewCreated makes the status bar
 * transparent, fits the title bar under it, then wires the clicks: back closes the host activity,
 * contact opens a WeChat customer service link, and copy puts a fixed link on the clipboard and
 * shows a toast.
 */
package com.belnofen.design.module.user.operation.crowdfunding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentCrowdfundingGuideBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.copyToClipboard
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.util.WeChatHelper

class CrowdfundingGuideFragment :
    TIBaseVBFragment<FragmentCrowdfundingGuideBinding>() {

    override val viewModel by viewModels<CrowdfundingGuideViewModel>()

    /**
     * Pads the title bar down by the status bar height and grows it by that amount plus 41dp, e.g.
     * 72px plus 123px (41dp at density 3) gives 195px; skipped when the height is zero or less.
     */
    fun initView() {
        statusBarHeight().run {
            if (this > 0) {
                binding.clTitle.setPadding(0, this, 0, 0)
                binding.clTitle.layoutParams.height = this + dp2px(41)
            }
        }
    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.llContactCs.clickNoRepeat {
            // Does nothing once the fragment is detached from its activity.
            activity?.let {
                // Fall back to the default customer service link when none is configured
                WeChatHelper.get(it)
                    .openWeChatKF(BusinessConstant.settings?.kfLink?.takeIf { !it.isNullOrEmpty() }
                        ?: "https://work.weixin.qq.com/kfid/YOUR_KF_ID")
            }
        }
        binding.tvCopyLink.clickNoRepeat {
            "https://www.crowdfunding.example".copyToClipboard()
            showToast("复制成功")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCrowdfundingGuideBinding {
        return FragmentCrowdfundingGuideBinding.inflate(layoutInflater, container, false)
    }
}
