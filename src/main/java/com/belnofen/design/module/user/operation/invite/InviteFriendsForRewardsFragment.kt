/*
 * Shows the invite-for-rewards screen. Once the view exists, it makes the status and navigation
 * bars transparent, then sizes the title bar and bottom bar around the system bars. It also loads
 * an optional background image from the global settings and wires three buttons. Back closes the
 * hosting activity, invite opens a share sheet with a link that carries the current user's id, and
 * rules opens a popup.
 */
package com.belnofen.design.module.user.operation.invite

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentInviteFriendsForRewardsBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.ui.dialog.InviteFriendsRewardsRulesPopup
import com.belnofen.design.ui.dialog.share.ShareHelper

class InviteFriendsForRewardsFragment : TIBaseVBFragment<FragmentInviteFriendsForRewardsBinding>() {
    override val viewModel: InviteFriendsForRewardsViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Back finishes the activity only while the fragment is attached; when activity is null
        // the tap does nothing.
        binding.ivBack.clickNoRepeat {
            this@InviteFriendsForRewardsFragment.activity?.finish()
        }
        binding.tvInvite.clickNoRepeat {
            showShareDialog()
        }
        binding.tvInviteRules.clickNoRepeat {
            showInviteFriendsRewardsRulesDialog()
        }
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun initView() {
        // Nothing is loaded when settings are null, when inviteImage is null or empty, or when the
        // fragment has no context; ivBg then keeps what the layout gives it.
        BusinessConstant.settings?.let { settings ->
            if (!settings.inviteImage.isNullOrEmpty()) {
                context?.let {
                    ImageLoadUtil.loadImage(
                        it,
                        settings.inviteImage!!,
                        binding.ivBg,
                        R.color.color_transparent
                    )
                }
            }
        }
        // Top padding pushes the title below the status bar and is at least 30dp. For example, a
        // 24dp status bar gives 30dp of padding and a 71dp title, while a 40dp one gives 81dp.
        var height = statusBarHeight()
        val minHeight = dp2px(30)
        if (height < minHeight) {
            height = minHeight
        }
        if (height > 0) {
            binding.clTitle.setPadding(0, height, 0, 0)
            binding.clTitle.layoutParams.height = height + dp2px(41)
        }
        // Bottom padding is set only while paddingBottom is zero or less, so later inset passes
        // leave an applied value alone. A bottom inset of 18dp or less gets 10dp added (16dp
        // becomes 26dp, 0 becomes 10dp); larger insets such as 48dp are used unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llBottom) { v, insets ->
            if (v.paddingBottom <= 0) {
                val insetsHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val checkHeight = insetsHeight.bottom <= dp2px(18)
                TILog.d("导航栏高度：----${insetsHeight.bottom}  checkHeight:--${dp2px(16)}  isGestureNavigation:--${checkHeight}}")
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    if (checkHeight) insetsHeight.bottom + dp2px(10) else insetsHeight.bottom
                )
            }
            // The insets are returned unchanged rather than replaced.
            insets
        }
    }

    /**
     * Shown only while attached to an activity. The popup follows that activity's lifecycle,
     * closes on an outside touch, never focuses input or opens the keyboard, and moves up for the
     * keyboard only below API 35.
     */
    private fun showInviteFriendsRewardsRulesDialog() {
        activity?.let {
            XPopup.Builder(context)
                .customHostLifecycle(it.lifecycle)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
                .hasShadowBg(true)
                .navigationBarColor(ContextCompat.getColor(requireContext(), com.belnofen.design.infra.base.ui.R.color.color_27292B))
                .asCustom(InviteFriendsRewardsRulesPopup.create(requireContext()))
                .show()
        }
    }

    @SuppressLint("DefaultLocale")
    private fun showShareDialog() {
        // No dialog opens when checkUserId returns null. Otherwise the id goes through toInt and
        // is written as a plain decimal into the inviteUserId query of a link under
        // SHARE_BASE_DOMAIN.
        UserAccountManager.checkUserId()?.let { userId ->
            ShareHelper.shareLinkDialog(
                this@InviteFriendsForRewardsFragment,
                "${BusinessConstant.SHARE_BASE_DOMAIN}/oneDesignPoints?inviteUserId=${String.format("%d", userId.toInt())}",
                null,
                "产品设计AI智能平台，邀您一起开启创作体验!",
                ""
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initView, so the bars are already transparent and unfitted when the title
        // padding and bottom insets are worked out.
        statusBarTransparent()
        initView()
        initListener()
    }

    /**
     * Returns early without an activity. Otherwise both bars become transparent, with dark
     * status-bar icons and light navigation icons, and content is not fitted to the system
     * windows.
     */
    fun statusBarTransparent() {
        if (activity == null) {
            return
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_transparent)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_transparent)
            .init()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteFriendsForRewardsBinding {
        // Inflates with the fragment's own layoutInflater instead of the passed one, without
        // attaching to container.
        return FragmentInviteFriendsForRewardsBinding.inflate(layoutInflater, container, false)
    }
}
