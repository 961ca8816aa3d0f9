/*
 * Shows the patent application guide: a step list fed from the view model, a title bar that fades
 * in with scrolling, and apply buttons that open the individual or enterprise application screen
 * and close the guide. onViewCreated sends users who are not logged in to login and stops.
 * Otherwise it runs initView, subData and initListener in that order, so the adapter is attached
 * before steps are observed. The view model supplies the scene and work-info JSON passed on to the
 * application screen.
 */
package com.belnofen.design.module.asset.patent.guide

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentPatentApplyGuideBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.changeAlpha
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.asset.patent.apply.ApplyPatentActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.util.WeChatHelper
import kotlin.math.abs

class PatentApplyGuideFragment : TIBaseVBFragment<FragmentPatentApplyGuideBinding>() {
    override val viewModel: PatentApplyGuideViewModel by viewModels()
    /**
     * Created on first use, when initView attaches it to the list; subData later submits step
     * lists to it.
     */
    private val stepsAdapter by lazy {
        PatentApplyGuideStepsAdapter()
    }

    fun initView() {
        val statusBarHeight = statusBarHeight()
        // With a status bar, the title bar and top area are padded down by its height, and the
        // title bar grows to 41 dp plus that height, e.g. a 24 px bar gives dp2px(41) + 24 px; the
        // guidance tag's top margin moves down by the same amount.
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + statusBarHeight
            binding.clTop.setPadding(0, statusBarHeight, 0, 0)
            (binding.ivGuidanceTag.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                0,
                dp2px(5) + statusBarHeight,
                dp2px(-10),
                0
            )
        }
        activity?.let {
            // Takes the activity as its first argument, so the border is skipped when the fragment
            // is not attached.
            val backDrawable = HollowGradientBorderDrawable(
                it,
                dp2px(1).toFloat() / 2,
                dp2px(10),
                R.color.color_FF7E00_80,
                R.color.color_transparent,
                R.color.color_transparent,
                GradientDrawable.Orientation.TOP_BOTTOM
            )
            binding.viewBorder.background = backDrawable
        }
        binding.rvSteps.adapter = stepsAdapter
        // With no user center info, neither branch runs and the layout's default visibilities
        // stay; staff or memberLevelType 4 get only the single enterprise button.
        UserAccountManager.getUserCenterInfo()?.let { user ->
            if (user.isStaff || user.memberLevelType == 4) {
                // 仅显示企业申请
                binding.clApplyEnterprise.visible()
                binding.llApplyIndividual.gone()
                binding.llApplyEnterprise.gone()
            } else {
                binding.clApplyEnterprise.gone()
                binding.llApplyIndividual.visible()
                binding.llApplyEnterprise.visible()
            }
        }
    }

    private fun initListener() {

        // 标题栏背景随滚动渐变
        binding.nsvContent.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            when {
                // Under 5 dp the bar is transparent; from 5 to 60 dp its alpha is scrollY over 60
                // dp, e.g. 30 dp of scroll gives 0.5; from 60 dp on it is solid.
                scrollY < dp2px(5) -> {
                    binding.clTitle.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_transparent
                        )
                    )
                }

                scrollY < dp2px(60) -> {
                    val colorW =
                        ContextCompat.getColor(requireContext(), R.color.color_6F3802)
                    binding.clTitle.setBackgroundColor(
                        colorW.changeAlpha(abs(scrollY * 1.0f / dp2px(60)))
                    )
                }

                else -> {
                    binding.clTitle.setBackgroundResource(R.color.color_6F3802)
                }
            }
        }
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        // Passes 1 as the type argument, then finishes the guide so it does not stay beneath the
        // application screen.
        binding.llApplyIndividual.clickNoRepeat {
            activity?.let {
                ApplyPatentActivity.start(
                    it,
                    viewModel.fromScene,
                    1,
                    viewModel.workInfoJson
                )
                it.finish()
            }
        }
        binding.llApplyEnterprise.clickNoRepeat {
            activity?.let {
                ApplyPatentActivity.start(
                    it,
                    viewModel.fromScene,
                    2,
                    viewModel.workInfoJson
                )
                it.finish()
            }
        }
        // Same launch as llApplyEnterprise with 2; this button is the one shown when only
        // enterprise applying is offered.
        binding.clApplyEnterprise.clickNoRepeat {
            activity?.let {
                ApplyPatentActivity.start(
                    it,
                    viewModel.fromScene,
                    2,
                    viewModel.workInfoJson
                )
                it.finish()
            }
        }
        binding.tvContactCs.clickNoRepeat {
            // Uses the app-wide context, not the activity; nothing happens if it is null.
            App._context?.let {
                WeChatHelper.get(it).openWeChatKF()
            }
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPatentApplyGuideBinding {
        return FragmentPatentApplyGuideBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the login check, so it applies even when the screen is about to close.
        statusBarTransparent()
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            // Skips initView, subData and initListener, so a screen that is finishing binds no
            // data or listeners.
            return
        }
        initView()
        subData()
        initListener()
    }

    fun subData() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // view subscribes again.
        viewModel.steps.observe(viewLifecycleOwner) {
            stepsAdapter.submitList(it)
        }
    }
}
