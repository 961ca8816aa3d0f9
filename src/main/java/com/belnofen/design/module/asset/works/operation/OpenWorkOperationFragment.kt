/*
 * Lets the user set a work's public and remix flags with a creation-experience text, polish that
 * text through a points-gated request, and buy a certificate when publishing needs one.
 * onViewCreated runs initView, which fills the screen from viewModel.workInfoDetail, then subData,
 * which wires the LiveData observers, then initListener, which hooks the clicks. Submitting stores
 * a RequestWorkSettings in viewModel.workSettings and calls updateWorkSettings, unless the user is
 * publishing without a certificate of status 1 or 2. In that case control goes to the real-name
 * check and certificate purchase, and the payCertificateResult observer then saves the settings.
 * WeChat payment outcomes come in through the event topic added in topics() and through the
 * confirmation prompt in onResume.
 */
package com.belnofen.design.module.asset.works.operation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.filament.utils.AppHelpers
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentOpenWorkOperationBinding
import com.belnofen.design.deps.service.model.request.RequestWorkSettings
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.response.WorkFileInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.onAfterTextChanged
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.ui.dialog.GuideExperMemberPopup
import com.belnofen.design.ui.dialog.OpenAndBuyWorkCerPopup
import com.belnofen.design.ui.dialog.RealNameAuthPopup
import kotlinx.coroutines.launch

class OpenWorkOperationFragment : TIBaseVBFragment<FragmentOpenWorkOperationBinding>() {

    companion object {
        fun newInstance(): OpenWorkOperationFragment {
            return OpenWorkOperationFragment()
        }
    }

    /**
     * Fragment-scoped view model that holds the state shared by every method here: work details,
     * the pending settings, payment flags, cached packages and the free polish count.
     */
    override val viewModel: OpenWorkOperationViewModel by viewModels()

    /**
     * 提交
     */
    private fun FragmentOpenWorkOperationBinding.onSubmitClick(view: View) {
        // The text is trimmed, so input made only of spaces counts as empty.
        val desc = AppHelpers.trimmedText(etExperienceDesc)
        if (desc.isEmpty()) {
            showToast("请输入创作心得")
            return
        }
        // If the work details have not loaded, the click does nothing and shows no message.
        viewModel.workInfoDetail.value?.let {
            // The settings are stored on the view model before updateWorkSettings is called, and
            // that call takes no arguments. The payment observer in subData rebuilds this value
            // the same way.
            viewModel.workSettings = (
                RequestWorkSettings(
                    ideaId = it.id,
                    isPublic = switchPublic.isChecked,
                    allowRemake = switchAllowRemake.isChecked,
                    creationExperience = desc
                )
            )
            //检查公开与公证状态
            val certificatesFilters = it.certificates?.filter { certificate ->
                certificate.status == 1 || certificate.status == 2
            }
            // Saving goes ahead when the work stays private or at least one certificate has status
            // 1 or 2. For example, a public switch with certificates of status [0], or with no
            // certificate list at all, gives an empty or null filter result and leads to the
            // certificate flow.
            if (!switchPublic.isChecked || !certificatesFilters.isNullOrEmpty()) {
                viewModel.updateWorkSettings {
                    // The success dialog appears only when the update reports true and the stored
                    // work was not already public (isPublic != 1). In every other case the toast
                    // is shown and the activity is finished.
                    if (it && viewModel.workInfoDetail.value?.isPublic != 1) {
                        showPublicSuccessDialog()
                    } else {
                        showToast("操作成功")
                        activity?.finish()
                    }
                }
            } else {
                showToast("公开操作前请先生成作品公证存证证明")
                showGenerateCertDialog()
            }
        }
    }

    /**
     * 创作心得美化
     */
    private fun FragmentOpenWorkOperationBinding.onPrettyClick(view: View) {
        // The whole action is skipped when checkUserId returns null.
        UserAccountManager.checkUserId()?.let {
            if (etExperienceDesc.text.toString().trim().isEmpty()) {
                showToast("请输入创作心得")
                return
            }
            // The integral must be non-null at this point because checkPrettyPoints later
            // force-unwraps it.
            if (UserAccountManager.getUserCenterInfo()?.integral != null) {
                //获取配置
                if (BusinessConstant.settings == null) {
                    // With no settings cached, they are requested first. The cost then arrives
                    // through the ideaPrettyTextConsume observer in subData, which calls
                    // checkPrettyPoints.
                    viewModel.getCommonSettings(1)
                } else {
                    checkPrettyPoints(BusinessConstant.ideaPrettyTextConsume)
                }
            } else
                showToast("未获取到用户积分信息,请重新登录后重试")
        }
    }

    /**
     * 校验美化积分
     */
    private fun checkPrettyPoints(prettyPoints: Int?) {
        // A remaining free polish is used first, with no points check and no consume dialog.
        if (viewModel.tempRemainingFreePrettyCount > 0) {
            val desc = AppHelpers.trimmedText(binding.etExperienceDesc)
            viewModel.descPretty(experienceDesc = desc)
        } else {
            val userCenterInfo = UserAccountManager.getUserCenterInfo()!!
            val integral = userCenterInfo.integral!!
            // The comparison is strict and a null cost counts as 1. With integral 5 and cost 5 the
            // user falls through to the new-user or insufficient-points branch, while integral 6
            // passes.
            if (integral > (prettyPoints ?: 1)) {
                // Confirming the tips dialog calls descPretty with the same trimmed text, so both
                // paths end in the same request.
                if (viewModel.needShowPolishConsumeTipsDialog) {
                    showPolishConsumeTipsDialog(integer = prettyPoints)
                } else {
                    val desc = AppHelpers.trimmedText(binding.etExperienceDesc)
                    viewModel.descPretty(experienceDesc = desc)
                }

            } else if (UserAccountManager.isNewUser()) {
                //新用户引导体验会员
                showGuideExperMemberDialog()
            } else {
                // Non-new users without enough points get a dialog that depends on staff status
                // and member level.
                showInsufficientPointsPromptDialog(
                    UserAccountManager.getUserCenterInfo()!!,
                    integer = prettyPoints
                )
            }
        }
    }

    /**
     * Only WECHAT_PAY_RESULT is handled, and it arrives because topics() registers it. Clearing
     * isPayment first stops onResume from also showing the confirm-payment dialog. A value of -2
     * is treated as cancelled, and every other value is reported as paid.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "WECHAT_PAY_RESULT" -> {
                viewModel.isPayment = false
                if (event.value == -2) {
                    showToast("已取消支付")
                } else {
                    viewModel.refreshPayResult(payType = "weixin", paid = true)
                }
            }
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            etExperienceDesc.onAfterTextChanged {
                // The counter shows the raw length, spaces included, and shows 0 when the text is
                // null.
                tvInputCount.text = "字数：${it?.length ?: 0}/500"
            }
            tvPretty.clickNoRepeat {
                onPrettyClick(it)
            }
            // 不公开时不允许二创
            switchPublic.setCheckedChangeListener { isChecked ->
                if (!isChecked && switchAllowRemake.isChecked) {
                    // Turning public off also turns remake off. The remake listener then receives
                    // false and does nothing, so the two listeners do not loop.
                    switchAllowRemake.setChecked(false)
                }
            }
            // 允许二创时须公开
            switchAllowRemake.setCheckedChangeListener { isChecked ->
                if (isChecked && !switchPublic.isChecked) {
                    // Turning remake on forces public on. The public listener then receives true
                    // and does nothing, so this cannot bounce back.
                    switchPublic.setChecked(true)
                }
            }

            tvConfirm.clickNoRepeat {
                onSubmitClick(it)
            }
        }
    }

    private fun initView() {
        binding.apply {
            // The title bar keeps its 44dp content height, and the status-bar height is added as
            // top padding and to the total height.
            val statusBarHeight = statusBarHeight()
            if (statusBarHeight > 0) {
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = 44.dp2px() + statusBarHeight
            }
            // The screen reads workInfoDetail only once, at view creation. If the value is still
            // empty here, nothing is filled in and nothing updates it later.
            viewModel.workInfoDetail.value?.let { value ->
                tvWorkName.text = value.productName
                activity?.let { context ->
                    value.twoDImage?.let { twoDImage ->
                        val url = twoDImage.fileWatermarkUrl ?: twoDImage.fileUrl
                        ImageLoadUtil.loadRoundCornerImage(context, url, iv2dResult, 10)
                        iv2dResult.clickNoRepeat {
                            onPreviewImageClick(twoDImage, url, context)
                        }
                    }
                }
                //检查公开与公证状态
                val certificatesFilters = value.certificates?.filter { certificate ->
                    certificate.status == 1 || certificate.status == 2
                }
                // With a valid certificate the saved flags are shown. Otherwise both switches
                // start on. Because initListener runs after initView, no coupling listener is
                // attached yet when these calls run.
                if (!certificatesFilters.isNullOrEmpty()) {
                    switchAllowRemake.setChecked(value.allowRemake == 1)
                    switchPublic.setChecked(value.isPublic == 1)
                } else {
                    switchPublic.setChecked(true, false)
                    switchAllowRemake.setChecked(true, false)
                }
            }
        }
    }

    /**
     * 查看大图
     */
    private fun onPreviewImageClick(
        info: WorkFileInfo,
        url: String?,
        context: FragmentActivity
    ) {
        // The preview gets a one-item list holding both the raw and watermarked URLs, opened at
        // index 0.
        val imageList = arrayListOf(
            PreviewImage(
                imageUrl = info.fileUrl,
                watermarkUrl = info.fileWatermarkUrl
            )
        )
        // The view's transition name is set to the displayed URL and passed as the element name,
        // so both ends of the shared-element transition use the same key.
        binding.iv2dResult.transitionName = url
        PreviewImagesActivity.startSharedElement(
            context = context,
            sharedElement = binding.iv2dResult,
            elementName = binding.iv2dResult.transitionName,
            imagesJson = imageList.toJson(),
            initPos = 0
        )
    }

    /**
     * 显示激活会员对话框
     */
    private fun showActivateMemberDialog() {
        activity?.let { context ->
            showAlertDialog(
                titleStr = context.getString(R.string.dialog_kindly_reminder),
                sequence = context.getString(R.string.dialog_activate_membership_tips),
                cancelStr = context.getString(R.string.dialog_cancel),
                confirmStr = context.getString(R.string.dialog_activate_membership),
            ) { isOk ->
                if (isOk) {
                    MemberCenterActivity.start(context)
                }
            }
        }
    }

    /**
     * 显示试用会员对话框
     */
    private fun showGuideExperMemberDialog() {
        // Without a trial package, the general activate-membership dialog is shown instead.
        if (viewModel.exMemberPackage.value == null) {
            showActivateMemberDialog()
        } else {
            val builder = XPopup.Builder(context)
            val info: PopupInfo = builder.popupInfo
            // The popup is bound to the fragment lifecycle and destroyed on dismiss. Tapping
            // outside does not close it.
            info.hostLifecycle = lifecycle
            builder.hasBlurBg(true)
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            builder.hasNavigationBar(false)
            info.isDismissOnTouchOutside = false
            info.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
            val popupView: BasePopupView = GuideExperMemberPopup(
                requireContext(),
                viewModel.exMemberPackage.value!!,
                "VIP会员福利，限时领取",
            )
            popupView.popupInfo = info
            popupView.show()
        }
    }

    /**
     * 显示实名认证对话框
     */
    private fun showRealNameAuthDialog() {
        // The popup delegates sending the code and submitting the data to the view model. Null
        // name or ID values are passed on as empty strings.
        activity?.let { hostActivity ->
            val popupView: BasePopupView = RealNameAuthPopup(
                context = requireContext(),
                fragment = this,
                getVerCode = { phone ->
                    viewModel.requestValidCode(phone)
                },
                commitAuth = { name, idCard, code, sn ->
                    viewModel.realNameAuth(name.orEmpty(), idCard.orEmpty(), code, sn)
                }
            )
            val builder = XPopup.Builder(context)
            val info: PopupInfo = builder.popupInfo
            // This popup is bound to the host activity's lifecycle, whereas the other popups here
            // use the fragment's own lifecycle.
            info.hostLifecycle = hostActivity.lifecycle
            builder.hasBlurBg(true)
            info.enableDrag = false
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            info.navigationBarColor = ContextCompat.getColor(
                requireContext(),
                com.belnofen.design.infra.base.ui.R.color.color_27292B
            )
            popupView.popupInfo = info
            popupView.show()
        }
    }

    /**
     * 显示作品存证证书选购
     */
    private fun showGenerateCertDialog() {
        // When no user center info is cached, the certificate flow does not start at all.
        UserAccountManager.getUserCenterInfo()?.let { userCenterInfo ->
            if (userCenterInfo.realNameAuth == null || userCenterInfo.realNameAuth!!.realName.isNullOrEmpty()) {
                showToast(getString(R.string.toast_please_auth_real_name_first))
                showRealNameAuthDialog()
                return
            }
            // Packages are fetched once and cached in the view model. Later opens reuse the cached
            // list without a request.
            if (viewModel.certificatePackages.value == null) {
                viewModel.getCertificatePackages {
                    showCertificatePopup(it)
                }
            } else {
                showCertificatePopup(viewModel.certificatePackages.value!!)
            }

        }
    }

    /**
     * 显示生成证书选购弹框
     */
    private fun showCertificatePopup(packages: List<CertificatePackage>) {
        val builder = XPopup.Builder(context)
        val info: PopupInfo = builder.popupInfo
        info.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        info.isRequestFocus = false
        info.isDismissOnTouchOutside = false
        info.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        // The public flag passed to the popup comes from the stored work, not from the current
        // switch position.
        val isPublic = viewModel.workInfoDetail.value?.isPublic == 1
        val popupView: BasePopupView = OpenAndBuyWorkCerPopup(
            requireContext(),
            packages,
            1,
            isPublic,
            true
        ) { id, useDiscount, payType ->
            TILog.d("goPay------useDiscount>>$useDiscount")
            // The payment result is not handled here. It arrives through the payCertificateResult
            // observer in subData, which then saves the settings.
            viewModel.payCertificate(
                packageId = id,
                useDiscount = useDiscount,
                payType = payType
            )
        }
        popupView.popupInfo = info
        popupView.show()
    }

    /**
     * 显示美化文案消耗提示对话框
     */
    private fun showPolishConsumeTipsDialog(integer: Int? = 1) {
        // The cost is put into the format placeholder of the message. If no value is passed, the
        // default is 1.
        activity?.let { context ->
            showAlertDialog(
                titleStr = context.getString(R.string.dialog_ai_polish),
                sequence = context.getString(R.string.dialog_polish_consume_points)
                    .format(integer),
                cancelStr = context.getString(R.string.dialog_cancel),
                confirmStr = context.getString(R.string.dialog_pretty_polish)
            ) {
                if (it) {
                    val desc = AppHelpers.trimmedText(binding.etExperienceDesc)
                    viewModel.descPretty(experienceDesc = desc)
                }
            }
        }
    }

    /**
     * 显示用户积分不足提示对话框
     */
    private fun showInsufficientPointsPromptDialog(
        userInfo: UserCenterInfo,
        integer: Int?
    ) {
        activity?.let { context ->
            if (userInfo.isStaff) {
                showAlertDialog(
                    titleStr = context.getString(R.string.dialog_insufficient_available_points),
                    sequence = context.getString(R.string.dialog_please_contact_the_primary_account_to_purchase_or_allocate_more_points),
                    confirmStr = context.getString(R.string.dialog_i_know)
                )
            } else {
                // Level 4 always gets the generic buy-points message. Other levels get a
                // cost-specific prompt when a cost is known, and the generic text when integer is
                // null.
                when (userInfo.memberLevelType) {
                    4 -> {
                        showAlertDialog(
                            titleStr = context.getString(R.string.dialog_insufficient_points),
                            sequence = context.getString(R.string.dialog_insufficient_points_and_please_buy),
                            cancelStr = context.getString(R.string.dialog_operate_later),
                            confirmStr = context.getString(R.string.dialog_buy_points)
                        ) {
                            if (it) {
                                handleInsufficientPointsAction(
                                    userInfo,
                                    activity
                                )
                            }
                        }
                    }
                    else -> {
                        showAlertDialog(
                            titleStr = context.getString(R.string.dialog_insufficient_points),
                            sequence = if (integer == null) {
                                context.getString(R.string.dialog_insufficient_points_and_please_buy)
                            } else {
                                String.format(
                                    context.getString(R.string.dialog_generate_insufficient_points_prompt),
                                    integer
                                )
                            },
                            cancelStr = context.getString(R.string.dialog_operate_later),
                            confirmStr = context.getString(R.string.dialog_buy_points)
                        ) {
                            //积分操作
                            if (it) {
                                handleInsufficientPointsAction(
                                    userInfo,
                                    activity
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示公开成功提示对话框
     */
    private fun showPublicSuccessDialog() {
        //公开作品成功
        showAlertDialog(
            titleStr = getString(R.string.dialog_commit_success),
            sequence = getString(R.string.dialog_commit_public_success_and_review),
            cancelStr = getString(R.string.dialog_i_know),
            confirmStr = getString(R.string.dialog_back_work),
        ) {
            // The callback ignores which button was pressed, so either choice closes the activity.
            activity?.finish()
        }
    }

    /**
     * 显示支付确认对话框
     */
    private fun showConfirmPayDialog() {
        showAlertDialog(
            titleStr = getString(R.string.dialog_confirm_pay),
            sequence = getString(R.string.dialog_confirm_pay_success),
            cancelStr = getString(R.string.dialog_unpaid),
            confirmStr = getString(R.string.dialog_paid)
        ) {
            // The button chosen is passed as the paid flag, so "unpaid" still triggers a refresh,
            // but with paid = false.
            viewModel.refreshPayResult(payType = "weixin", paid = it)
        }
    }

    /**
     * 处理数据
     */
    private fun subData() {
        // This observer continues the polish flow after getCommonSettings has loaded the cost.
        viewModel.ideaPrettyTextConsume.observe(viewLifecycleOwner) {
            checkPrettyPoints(it)
        }
        viewModel.showDialogErrorCode.observe(viewLifecycleOwner) {
            when (it) {
                // For error code 6666, missing user info sends the user to login. Otherwise the
                // insufficient-points dialog is shown with the cached polish cost.
                6666 -> {
                    if (UserAccountManager.getUserCenterInfo() == null) {
                        showToast("用户信息已过期，请重新登录")
                        activity?.let { context ->
                            DefaultLoginActivity.start(context)
                        }
                    } else {
                        showInsufficientPointsPromptDialog(
                            UserAccountManager.getUserCenterInfo()!!,
                            integer = BusinessConstant.ideaPrettyTextConsume
                        )
                    }
                }
            }
        }
        // The polished text replaces the whole input, which also triggers the character counter
        // update.
        viewModel.descPrettyResult.observe(viewLifecycleOwner) { productDesc ->
            lifecycleScope.launch {
                binding.etExperienceDesc.setText(productDesc)
            }
        }
        viewModel.payCertificateResult.observe(viewLifecycleOwner) {
            // Only an explicit true continues. False or null results are ignored.
            if (it != true) {
                return@observe
            }
            val viewBinding = binding
            // The settings are rebuilt from the switches and text as they are now. Unlike the
            // submit path, the certificate statuses are not checked again before saving.
            viewModel.workInfoDetail.value?.let {
                viewModel.workSettings = (
                    RequestWorkSettings(
                        ideaId = it.id,
                        isPublic = viewBinding.switchPublic.isChecked,
                        allowRemake = viewBinding.switchAllowRemake.isChecked,
                        creationExperience = AppHelpers.trimmedText(viewBinding.etExperienceDesc)
                    )
                )
                viewModel.updateWorkSettings {
                    if (it && viewModel.workInfoDetail.value?.isPublic != 1) {
                        showPublicSuccessDialog()
                    } else {
                        showToast("操作成功")
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from a pending WeChat payment asks the user to confirm it. The flag is then
        // cleared so the prompt appears only once. If onEvent already got the result, the flag is
        // false and no dialog appears.
        if (viewModel.isPayment) {
            if ("weixin" == viewModel.lastPayType) {
                showConfirmPayDialog()
            }
            viewModel.isPayment = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView must run before initListener so that the initial switch states are set without
        // triggering the coupling listeners.
        initView()
        subData()
        initListener()
    }

    override fun topics(): Array<String> {
        val names = super.topics().toMutableList()
        // The inherited topics are kept and the pay-result topic is appended, which is what lets
        // onEvent receive it.
        names.add("WECHAT_PAY_RESULT")
        return names.toTypedArray()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOpenWorkOperationBinding {
        // The layout is inflated without being attached, and the base fragment receives it as the
        // return value.
        val viewBinding = FragmentOpenWorkOperationBinding.inflate(layoutInflater, container, false)
        return viewBinding
    }

}
