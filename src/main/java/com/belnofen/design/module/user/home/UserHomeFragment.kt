/*
 * Renders another user's profile page (or the viewer's own), with a collapsing header, a single
 * works tab, follow and unfollow, sharing and reporting. onViewCreated styles the toolbar and
 * tabs, wires the click and scroll listeners, then observes the view model. The userCenterInfo
 * LiveData fills the header, and followStatus redraws the follow button. User actions route back
 * into the view model: follow changes, report option loading and the report itself. Local account
 * data from UserAccountManager decides whether the page belongs to the viewer, which hides the
 * follow button and the report item.
 */
package com.belnofen.design.module.user.home

import android.os.Bundle
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.loper7.tab_expand.indicator.LinearIndicator
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentUserHomeBinding
import com.belnofen.design.deps.service.model.response.ReportOption
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.changeAlpha
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.ui.dialog.LikeAndCollectCountPopup
import com.belnofen.design.ui.dialog.share.ShareHelper
import kotlin.math.absoluteValue

@StabilityInferred(parameters = 0)
class UserHomeFragment :
    TIBaseVBFragment<FragmentUserHomeBinding>() {

    /**
     * Each branch below sets both the toolbar background and the title visibility, because the
     * offset can jump between bands and no earlier state may linger.
     */
    private fun initListener() =
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            appBar.addOnOffsetChangedListener { _, verticalOffset ->
                val minOffset = verticalOffset.absoluteValue
                when {
                    minOffset < dp2px(5) -> {
                        toolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_transparent
                            )
                        )
                        tvTitleName.gone()
                    }

                    // Between 5dp and 50dp the colour fades in linearly; at 25dp of scroll, alpha
                    // is 25/50 = 0.5 for both the background and the title.
                    minOffset < dp2px(50) -> {
                        val alpha = minOffset.toFloat() / dp2px(50)
                        toolbar.setBackgroundColor(
                            (ContextCompat.getColor(
                                requireContext(), R.color.color_6F3802
                            ).changeAlpha(alpha.absoluteValue))
                        )
                        tvTitleName.visible()
                        tvTitleName.alpha = alpha.absoluteValue
                    }

                    else -> {
                        toolbar.setBackgroundResource(R.color.color_6F3802)
                        tvTitleName.visible()
                    }
                }
            }
            ivOperation.clickNoRepeat {
                showMoreOperationPopup()
            }
            llLikeFavoriteCount.clickNoRepeat {
                // Until the profile has loaded, the value is null and the tap does nothing.
                viewModel.userCenterInfo.value?.let { info ->
                    showLikeAndCollectCountDialog(info.ideaLikeCount, info.ideaCollectCount)
                }
            }
        }

    /**
     * Lazy, so the adapter is first built in initView, once the fragment can reach its view model
     * and read userId.
     */
    private val tabAdapter: UserWorksTabAdapter by lazy { UserWorksTabAdapter(this, userId = viewModel.userId) }
    private val userHomeViewModel: UserHomeViewModel by viewModels()
    override val viewModel: UserHomeViewModel get() = userHomeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // statusBarTransparent comes before initView, which reads statusBarHeight to pad the
        // toolbar under the now transparent status bar.
        statusBarTransparent()
        initView()
        initListener()
        subData()
    }

    private fun initView() {
        binding.apply {
            // With a positive height, the toolbar grows to 44dp plus the status bar; e.g. a 24px
            // status bar gives dp2px(44) + 24 with 24px top padding.
            val statusBarHeight = statusBarHeight()
            if (statusBarHeight > 0) {
                toolbar.setPadding(0, statusBarHeight, 0, 0)
                toolbar.layoutParams.height = dp2px(44) + statusBarHeight
            }
            binding.vpInteractionWorks.adapter = tabAdapter
            setTabStyle(tabInteractionWorks)
            // The mediator indexes this list by position, so the adapter must expose no more pages
            // than there are titles.
            val tabTitles = mutableListOf("公开作品")
            TITabLayoutMediator(
                binding.tabInteractionWorks,
                binding.vpInteractionWorks,
                false,
                true
            ) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
            // Runs after attach so the tabs exist; it strips each tab's ripple background and
            // foreground and consumes long presses so nothing else reacts to them.
            for (i in 0 until binding.tabInteractionWorks.tabCount) {
                val tab = binding.tabInteractionWorks.getTabAt(i)
                val tabView = tab?.view
                tabView?.background = null
                tabView?.isLongClickable = false
                tabView?.foreground = null
                tabView?.setOnLongClickListener { true }
            }
            binding.vpInteractionWorks.setCurrentItem(0, false)
        }
    }

    private fun setTabStyle(tabLayout: TabLayout) {
        // The text style object is created by reflection and then bound to this TabLayout: bold
        // when selected, 15sp either way.
        val textStyle = BaseText::class.java.newInstance().apply {
            this.tabLayout = tabLayout
            selectTextBold = true
            normalTextSize = 15f
            selectTextSize = 15f
            bind()
        }
        // The indicator is a 28dp by 4dp bar, bound to the same TabLayout, with the selected
        // colour then set on the TabLayout itself.
        LinearIndicator::class.java.newInstance().apply {
            this.tabLayout = tabLayout
            this.context = tabLayout.context
            height = dp2px(4)
            width = dp2px(28)
            bind()
            tabLayout?.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.color_FF7E00))
            bind()
        }
    }


    private fun showLikeAndCollectCountDialog(likeCount: Int, collectCount: Int) {
        // The popup gets a blurred background and closes on an outside tap. It is tied to the
        // fragment lifecycle and destroyed on dismiss, so each call builds a fresh one.
        val builder = XPopup.Builder()
        val popupInfo = builder.popupInfo
        popupInfo.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        popupInfo.isRequestFocus = false
        popupInfo.isDismissOnTouchOutside = true
        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        val popupView: BasePopupView = LikeAndCollectCountPopup(requireContext(), likeCount, collectCount)
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    private fun showMoreOperationPopup() {
        val popupList = arrayListOf("分享主页")
        // The report item is added when no local account is stored or the page's userId differs
        // from it, so viewers never see it on their own page.
        if (UserAccountManager.getUserCenterInfo() == null || viewModel.userId != UserAccountManager.getUserCenterInfo()?.id) {//他人主页
            popupList.add("举报作者")
        }
        showAttachOperationDialog(binding.ivOperation, popupList, popupAnim = PopupAnimation.ScrollAlphaFromTop) { _, item ->
            when {
                item == "分享主页" -> {
                    showShareDialog()
                }

                item == "举报作者" -> {
                    // Report options are fetched only on first use; later taps reuse the list the
                    // view model keeps.
                    if (viewModel.reportOptions.isEmpty()) {
                        viewModel.initReportOption {
                            showSelectParameterDialog(it)
                        }
                    } else {
                        showSelectParameterDialog(viewModel.reportOptions)
                    }
                }
            }
        }
    }

    private fun showReportSuccessDialog() {
        showAlertDialog(
            getString(R.string.dialog_report_success),
            getString(R.string.dialog_report_product_success_tips2),
            confirmStr = getString(R.string.dialog_confirm)
        )
    }

    private fun showSelectParameterDialog(reportOptions: List<ReportOption>) {
        // An empty option list, including one from a failed fetch, shows a toast instead of an
        // empty picker.
        if (reportOptions.isEmpty()) {
            showToast("获取举报配置为空，请稍后重试")
            return
        }
        val reportOptionsStr = reportOptions.map { it.reportName }
        showPickerOptionDialog("请选择举报原因", reportOptionsStr) { pos, _ ->
            if (reportOptions.size > pos) {
                viewModel.reportUser(reportOptions[pos].reportId) { reSuccess ->
                    if (reSuccess) {
                        showReportSuccessDialog()
                    }
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun showShareDialog() {
        ShareHelper.shareLinkDialog(
            this,
            "${BusinessConstant.SHARE_BASE_DOMAIN}${String.format("/homepageShare?userId=%d", viewModel.userId)}",
            null,
            "把灵感，变成作品",
            "星图工坊，专注于产品设计的 AI 智能平台",
            object : ShareHelper.OnPlatSelectedListener {
                override fun onPlatSelected(plat: String) {
                }
            },
            object : ShareHelper.OnShareResultListener {
                fun onShareCancel(plat: String) {
                }

                fun onShareFailed(plat: String, error: String) {
                }

                fun onShareSuccess(plat: String) {
                }
            }
        )
    }

    private fun showUnFollowConfirmDialog() {
        showAlertDialog(
            titleStr = getString(R.string.dialog_kindly_reminder),
            sequence = getString(R.string.confirm_unfollow_user),
            cancelStr = getString(R.string.dialog_think_again),
            confirmStr = getString(R.string.dialog_confirm),
            callback = { isConfirm ->
                if (isConfirm) {
                    // Unfollowing needs this confirmation, while following (see
                    // updateFollowStatus) goes straight to the view model.
                    viewModel.updateUserFollowStatus(false)
                }
            }
        )
    }

    private fun subData(){
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // not duplicated when the view is recreated.
        viewModel.userCenterInfo.observe(viewLifecycleOwner) {
            updateUserInfoUi(it)
        }
        viewModel.followStatus.observe(viewLifecycleOwner) {
            updateFollowStatus(it)
        }

    }

    private fun updateFollowStatus(isFollow: Boolean) = binding.apply {
        // Styling needs an activity context and is skipped when detached, but the click listener
        // below is still rebound.
        activity?.apply {
            if (isFollow) {
                tvFollowStatus.text = "已关注"
                tvFollowStatus.setBackgroundResource(R.drawable.shape_radius20_stoke_b4b4b4)
                tvFollowStatus.setTextColor(ContextCompat.getColor(this, R.color.color_B4B4B4))
            } else {
                tvFollowStatus.text = "关注"
                tvFollowStatus.setBackgroundResource(R.drawable.shape_radius20_stoke_ff7e00)
                tvFollowStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF7E00))
            }
        }
        // The listener is replaced on every status change, so the isFollow it captures is always
        // the latest one shown.
        tvFollowStatus.clickNoRepeat {
            if (isFollow) {
                showUnFollowConfirmDialog()
            } else {
                viewModel.updateUserFollowStatus(true)
            }
        }
    }


    private fun updateUserInfoUi(info: UserCenterInfo) = binding.apply {
        // Loads the avatar with the application context, not the fragment, and uses a placeholder
        // drawable.
        val context = OneDesignApplication.instance
        ImageLoadUtil.loadImage(context,info.avatar, rivUserAvatar, R.drawable.bg_default_placeholder)
        tvTitleName.text = info.nickname
        tvUserName.text = info.nickname
        // The follow button is hidden only when a local account exists and its id matches the
        // profile shown.
        if (UserAccountManager.getUserCenterInfo()!=null&&info.id == UserAccountManager.getUserCenterInfo()?.id) { //是否是我自己
            tvFollowStatus.gone()
        } else {
            tvFollowStatus.visible()
        }
        tvFansCount.text = info.userFansCount.toString()
        tvFollowCount.text = info.userFocusCount.toString()
        // Shows one combined figure, e.g. 3 likes + 4 collections = 7; tapping it opens the dialog
        // with the two counts apart.
        tvLikeFavoriteCount.text = (info.ideaLikeCount + info.ideaCollectCount).toString()
        // A null or empty signature falls back to a fixed placeholder line.
        tvDesc.text =
            if (info.signature.isNullOrEmpty()) "这个人很懒 什么都没留下" else info.signature
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
     * never attaches to the container.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserHomeBinding =
        FragmentUserHomeBinding.inflate(layoutInflater, container, false)

    companion object {
        fun newInstance() = UserHomeFragment()
    }
}
