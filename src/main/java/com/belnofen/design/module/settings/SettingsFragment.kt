/*
 * Runs the settings screen. On view creation it makes the status bar transparent, sizes the title
 * bar, and shows rows based on the channel and the cached user-center info. It then subscribes to
 * the view model's LiveData and wires the row clicks. The view model supplies the cache size, the
 * share download URL and the version info, and the observers push these into row text, visibility
 * and an update dot. The check-update click and the versionInfo observer both apply the same
 * upgrade rule: status 1 and a compareVersion result of exactly 1 against the installed version.
 */
package com.belnofen.design.module.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentSettingsBinding
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.copyToClipboard
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.VersionUtils
import com.belnofen.design.module.settings.account.AccountManagementActivity
import com.belnofen.design.module.settings.account.switch_.SwitchAccountActivity
import com.belnofen.design.module.settings.devInfo.DevInfoActivity
import com.belnofen.design.module.settings.feedback.HelpFeedbackActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.operation.crowdfunding.CrowdfundingGuideActivity
import com.belnofen.design.module.user.team.list.TeamManageActivity
import com.belnofen.design.ui.dialog.UpdateVersionPopup
import com.belnofen.design.ui.dialog.share.ShareHelper

class SettingsFragment : TIBaseVBFragment<FragmentSettingsBinding>() {

    /**
     * Created through viewModels(), so it is scoped to this fragment and survives configuration
     * changes; the same instance is handed to the base class through the viewModel override.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView writes the default "V" version text first; the versionInfo observer set up
        // afterwards may replace it with the upgrade text.
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsBinding = FragmentSettingsBinding.inflate(layoutInflater, container, false)

    override val viewModel: SettingsViewModel get() = settingsViewModel

    private fun initListener() {
        // 返回
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        // 长按标题进入开发信息页
        binding.tvTitle.setOnLongClickListener { v ->
            activity?.let {
                DevInfoActivity.start(it)
            }
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            true
        }
        // 账户管理
        binding.slAccountManage.clickNoRepeat {
            activity?.let {
                AccountManagementActivity.start(it)
            }
        }
        // 清除缓存
        binding.slClearCache.clickNoRepeat {
            showClearCacheConfirmDialog()
        }
        // 众筹引导，未登录时先登录
        binding.slCrowdfunding.clickNoRepeat {
            activity?.let {
                // Login state is read at click time, so a login or logout made after the screen
                // was built is respected.
                if (UserAccountManager.isLogin()) {
                    CrowdfundingGuideActivity.start(it)
                } else {
                    DefaultLoginActivity.start(it)
                }
            }
        }
        // 用户协议
        binding.slServiceAgreement.clickNoRepeat {
            activity?.let {
                val url = "https://app.example/agreement/1yonghuxieyi.html"
                CommonWebActivity.start(it, url, it.getString(R.string.user_agreement))
            }
        }
        // 隐私政策
        binding.slPrivacyPolicy.clickNoRepeat {
            activity?.let {
                val url = "https://app.example/agreement/2yinsizhengce.html"
                CommonWebActivity.start(it, url, it.getString(R.string.privacy_policy))
            }
        }
        // 帮助与反馈
        binding.slFeedback.clickNoRepeat {
            activity?.let {
                HelpFeedbackActivity.start(it)
            }
        }
        // 检查更新
        binding.slCheckUpdate.clickNoRepeat {
            val versionInfo = settingsViewModel.versionInfo.value
            // With no version info yet, a check is requested with true passed, and no dialog or
            // toast is shown on this click.
            if (versionInfo == null) {
                settingsViewModel.checkNewVersion(true)
            } else {
                // Only status 1 with a compareVersion result of exactly 1 opens the dialog. A
                // result of 0 or -1, or any other status, falls through to the already-latest
                // toast.
                if (versionInfo.versionStatus == 1 && VersionUtils.compareVersion(
                        versionInfo.versionCode,
                        App._appVersion
                    ) == 1
                ) {
                    showUpdateDialog(versionInfo)
                } else {
                    showToast("当前已是最新版本")
                }
            }
        }
        // 切换账号
        binding.slSwitchAccount.clickNoRepeat {
            activity?.let {
                SwitchAccountActivity.start(it)
            }
        }
        // 退出当前账号
        binding.slLoginOut.clickNoRepeat {
            // Logout is delegated entirely to the view model; this fragment does no navigation
            // afterwards.
            settingsViewModel.logout()
        }
    }

    private fun initView() {
        val statusBarHeight = statusBarHeight()
        // When the reported height is 0 the layout's own padding and height are kept. Otherwise
        // the title gets top padding and a height of bar plus 41dp, e.g. a 72px bar plus 123px at
        // 3x density gives 195px.
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = statusBarHeight + dp2px(41)
        }
        binding.slCheckUpdate.setRightText("V${App.appVersion}")
        // The crowdfunding row and its divider are only ever made visible here, for every channel
        // but the one compared; for that channel they keep the layout's visibility.
        if (App._channel != "yyb") {
            binding.viewLineCrowdfunding.visible()
            binding.slCrowdfunding.visible()
        }

        // 只有会员等级为4且当前账号不是员工号时才可见
        UserAccountManager.getUserCenterInfo()?.run {
            // The team-manage click listener is attached only when the row is shown, so a null
            // user-center info or a non-matching member leaves it unwired.
            if (memberLevelType == 4 && !isStaff) {
                binding.slTeamManage.visible()
                binding.viewLineTeamManage.visible()
                binding.slTeamManage.clickNoRepeat {
                    activity?.let {
                        TeamManageActivity.start(it)
                    }
                }
            }
        }
    }

    private fun showClearCacheConfirmDialog() {
        showAlertDialog(
            titleStr = getString(R.string.dialog_clear_cache),
            sequence = getString(R.string.dialog_clear_cache_confirm),
            cancelStr = getString(R.string.dialog_cancel),
            confirmStr = getString(R.string.dialog_confirm),
            callback = {
                if (it) {
                    settingsViewModel.clearCache()
                }
            }
        )
    }

    private fun showShareDialog(shareUrl: String) {
        // The share link is sent with null for the third argument, followed by a fixed title and
        // description.
        ShareHelper.shareLinkDialog(
            this,
            shareUrl,
            null,
            "示例应用",
            "为产品设计而生!",
            object : ShareHelper.OnPlatSelectedListener {
                // The listeners are empty, so the chosen platform and the share result are not
                // acted on here.
                override fun onPlatSelected(plat: String) {}
            },
            object : ShareHelper.OnShareResultListener {
                fun onShareSuccess(plat: String) {}

                fun onShareCancel(plat: String) {}

                fun onShareFailed(plat: String, error: String) {}
            }
        )
    }

    private fun showTeamManageTipsDialog() {
        activity?.let {
            val title = it.getString(R.string.dialog_please_proceed_to_the_pc_operation)
            val content = it.getString(R.string.dialog_pc_operation_tips)
            val cancelText = it.getString(R.string.dialog_i_know)
            val confirmText = "去PC端查看"
            // The confirm result is routed to onTeamManageTipsConfirmed through a function
            // reference.
            showAlertDialog(title, content, cancelStr = cancelText, confirmStr = confirmText, callback = ::onTeamManageTipsConfirmed)
        }
    }

    private fun onTeamManageTipsConfirmed(isConfirm: Boolean) {
        // Cancelling does nothing; confirming copies the address and confirms it with a toast.
        if (isConfirm) {
            val url = "https://web.example"
            url.copyToClipboard()
            showToast("复制网址成功")
        }
    }

    private fun showUpdateDialog(versionInfo: AppVersionInfo) {
        // The popup is bound to the host's lifecycle, so without a ComponentActivity host no
        // dialog is shown.
        val lifecycleOwner = activity as? ComponentActivity ?: return
        val builder = XPopup.Builder(context)
        val popupInfo: PopupInfo = builder.popupInfo
        popupInfo.hostLifecycle = lifecycleOwner.lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        popupInfo.enableDrag = false
        builder.hasShadowBg(true)
        // Outside touches and the back key cannot dismiss it, so only the popup's own controls
        // close it.
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popupInfo.navigationBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.color_transparent
        )
        val popupView: BasePopupView = UpdateVersionPopup.create(
            requireContext(),
            versionInfo,
            quit = {})
        // The configured info replaces the popup's own before show() so that these settings take
        // effect.
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    private fun subData() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        settingsViewModel.cacheSizeStr.observe(viewLifecycleOwner) {
            onCacheSizeChanged(it)
        }

        // 分享应用的下载地址
        settingsViewModel.ideaDownloadUrl.observe(viewLifecycleOwner) { url ->
            if (url.isNullOrEmpty()) {
                binding.viewLineShapeApp.gone()
                binding.slShareApp.gone()
            } else {
                binding.viewLineShapeApp.visible()
                binding.slShareApp.visible()
                binding.slShareApp.clickNoRepeat {
                    // A URL containing "design" is shared unchanged; any other value is replaced
                    // by the fixed download page.
                    val shareUrl = if (url.contains("design")) {
                        url
                    } else {
                        "https://app.example/h5/download.html"
                    }
                    showShareDialog(shareUrl)
                }
            }
        }

        // 新版本信息
        settingsViewModel.versionInfo.observe(viewLifecycleOwner) {
            // A null value leaves the row's "V" text untouched.
            it ?: return@observe
            val shouldUpdate =
                it.versionStatus == 1 && VersionUtils.compareVersion(
                    it.versionCode,
                    App._appVersion
                ) == 1
            // Nothing is reset when no upgrade applies, so text and a dot set by an earlier
            // emission stay in place.
            if (shouldUpdate) {
                binding.slCheckUpdate.setRightText("可升级至V${it.versionCode}")
                binding.slCheckUpdate.showDot()
            }
        }
    }

    private fun onCacheSizeChanged(cacheSize: String) {
        // The string is shown exactly as the view model emits it; no formatting happens here.
        binding.slClearCache.setRightText(cacheSize)
    }

}
