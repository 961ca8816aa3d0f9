package com.belnofen.design.module.asset.deepen.detail

import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.ui.dialog.BuyWorkCerPopup

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {

    private fun showGenerateCertDialog(quantity: Int) {
        if (checkPureBgStatus()) {
            // With no cached user info the dialog is silently skipped.
            val userInfo = UserAccountManager.getUserCenterInfo() ?: return
            // A missing realNameAuth counts as not verified, the same as an empty name.
            if (userInfo.realNameAuth?.realName.isNullOrEmpty()) {
                getString(R.string.toast_please_auth_real_name_first).showToast()
                showRealNameAuthDialog()
            } else {
                // Packages are fetched only while the cached value is null; both branches then
                // build the same popup, one from the fetch callback and one from the cached list.
                if (viewModel.certificatePackages.value == null) {
                    viewModel.getCertificatePackages { _certificatePackages ->
                        // Popup options, bound to the fragment lifecycle
                        val builder = XPopup.Builder(context)
                        val popupInfo = builder.Alpha
                        popupInfo.Nu = lifecycle
                        builder.Alpha(true)
                        builder.Gamma()
                        popupInfo.Mu = false
                        popupInfo.Beta = false
                        popupInfo.Iota = ContextCompat.getColor(requireContext(), R.color.color_transparent)
                        val popupView = BuyWorkCerPopup(
                            requireContext(),
                            _certificatePackages,
                            quantity,
                        ) { count, payMethod ->
                            viewModel.payCertificate(
                                count,
                                payMethod,
                            )
                        }
                        popupView.popupInfo = popupInfo
                        popupView.show()
                    }
                } else {
                    // Popup options, bound to the fragment lifecycle
                    val builder = XPopup.Builder(context)
                    val popupInfo = builder.Alpha
                    popupInfo.Nu = lifecycle
                    builder.Alpha(true)
                    builder.Gamma()
                    popupInfo.Mu = false
                    popupInfo.Beta = false
                    popupInfo.Iota = ContextCompat.getColor(requireContext(), R.color.color_transparent)
                    val popupView = BuyWorkCerPopup(
                        requireContext(),
                        viewModel.certificatePackages.value!!,
                        quantity,
                    ) { count, payMethod -> viewModel.payCertificate(count, payMethod) }
                    popupView.popupInfo = popupInfo
                    popupView.show()
                }
            }
        }
    }

    /**
     * 显示积分不足提示弹窗
     */
    private fun showInsufficientPointsPromptDialog(
        userCenterInfo: UserCenterInfo,
        score: Int? = null,
    ) {
        activity?.apply {
            // Staff accounts get a one-button notice and no purchase path; buying is left to the
            // primary account.
            if (userCenterInfo.isStaff) {
                showAlertDialog(
                    title = getString(R.string.dialog_insufficient_available_points),
                    content = getString(R.string.dialog_please_contact_the_primary_account_to_purchase_or_allocate_more_points),
                    positiveText = getString(R.string.dialog_i_know),
                )
            } else {
                // For memberLevelType 4 the score is ignored and the generic buy text is always
                // shown.
                if (userCenterInfo.memberLevelType == 4) {
                    showAlertDialog(
                        title = getString(R.string.dialog_insufficient_points),
                        content = getString(R.string.dialog_insufficient_points_and_please_buy),
                        negativeText = getString(R.string.dialog_operate_later),
                        positiveText = getString(R.string.dialog_buy_points),
                    ) { result ->
                        if (result) {
                            // The purchase flow starts only when the positive button is chosen.
                            userCenterInfo.handleInsufficientPointsAction(this@DeepenDesignDetailFragment.activity)
                        }
                    }
                } else {
                    showAlertDialog(
                        title = getString(R.string.dialog_insufficient_points),
                        content = if (score == null) {
                            getString(R.string.dialog_insufficient_points_and_please_buy)
                        } else {
                            String.format(
                                getString(R.string.dialog_generate_insufficient_points_prompt),
                                score,
                            )
                        },
                        negativeText = getString(R.string.dialog_operate_later),
                        positiveText = getString(R.string.dialog_buy_points),
                    ) { result ->
                        if (result) {
                            userCenterInfo.handleInsufficientPointsAction(this@DeepenDesignDetailFragment.activity)
                        }
                    }
                }
            }
        }
    }

    private fun updateModelInstanceViews(
        fragment: DeepenDesignDetailFragment,
        binding: FragmentDeepenDesignDetailBinding,
        qualityType: Int?,
    ) {
        // Views change only while the fragment is attached to an activity; otherwise the call does
        // nothing.
        fragment.activity?.let {
            binding.include3dShow.mcvModel.visible()
            binding.include3dShow.blurTarget3D.invisible()
            binding.include3dShow.blurView.gone()

            fragment.showQualityType(qualityType)
        }
    }

    /**
     * 更多操作弹窗
     */
    private fun showMoreOperationPopup() {
        // Labels and icons are parallel lists, so the same index in each must describe the same
        // item.
        val operationIconsList = mutableListOf<String>()
        val drawables = mutableListOf<Int>()

        operationIconsList.add(getString(R.string.dialog_operation_delete_work))
        drawables.add(R.drawable.ic_delete2)

        val ivMore = binding.ivMore
        showAttachOperationDialog(
            ivMore,
            operationIconsList,
            drawables,
            PopupAnimation.ScrollAlphaFromTop,
        ) { _, operation ->
            when (operation) {
                // The chosen item is matched by its displayed text, so this must be the same
                // string resource that was added to the list.
                getString(R.string.dialog_operation_delete_work) -> {
                    val ideaId = viewModel.ideaId
                    // Without an ideaId the delete choice does nothing.
                    if (ideaId != null) {
                        showDeleteWorkDialog(ideaId.toInt())
                    }
                }
            }
        }
    }


    /**
     * 专利立即申请显示
     */
    private fun showPatentApplyView(deepenProductDetail: DeepenProductDetail){
        // Every patent view is hidden first because each branch below only turns on what it needs,
        // so nothing is left showing from an earlier call.
        val binding = binding
        binding.ivPatentStatus.gone()
        binding.tvGeneratePatent.text = "立即申请"
        binding.tvPatentStatus.gone()
        binding.rivPatentPreview.gone()
        binding.tvGeneratePatent.gone()

        // With no applyId there is nothing to show but the apply button, so the method ends here.
        if (deepenProductDetail.assetGeneration.applyId == null){
            binding.tvGeneratePatent.visible()
            binding.tvGeneratePatent.clickNoRepeat() {
                PatentApply(deepenProductDetail.assetGeneration.id)
            }
            return
        }

        // The row click to the detail page is bound before the cancel check, so a cancelled
        // application still opens its detail when the row is tapped.
        deepenProductDetail.assetGeneration.applyId?.toInt()?.let { applyId ->
            binding.clPatent.clickNoRepeat() {
                IdeaPatentDetail(
                    id = applyId
                )
            }
        }

        deepenProductDetail.assetGeneration.patentApplication?.let {
            // A cancelled application shows only the re-apply button; the return skips the status
            // text below.
            if (it.isCancelled) { //已取消
                binding.tvGeneratePatent.text = "重新申请"
                binding.tvGeneratePatent.visible()
                binding.tvGeneratePatent.clickNoRepeat {
                    PatentApply(deepenProductDetail.assetGeneration.id)
                }
                return
            }
            // Every status starts orange; only applyStatus 3 in each flow switches it to red and
            // shows the status icon. Any other applyStatus keeps whatever text the view already
            // had.
            binding.tvPatentStatus.visible()
            binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_FF7E00))
            // A flowType not listed here leaves the status visible and orange with its earlier
            // text.
            when (it.flowType) {
                "pay" -> binding.tvPatentStatus.text = "待支付¥${it.feeTotal}"
                "submit" -> {
                    if (it.applyStatus == 0){
                        binding.tvPatentStatus.text = "机构资料整理中"
                    } else if (1 == it.applyStatus){
                        binding.tvPatentStatus.text = "机构资料提交中"
                    } else if (2 == it.applyStatus){
                        binding.tvPatentStatus.text = "机构资料已提交"
                    } else if (3 == it.applyStatus){
                        binding.tvPatentStatus.text = "机构资料提交失败"
                        binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_EF4444))
                        binding.ivPatentStatus.visible()
                    }
                }
                "secondReview" -> {
                    if (it.applyStatus == 0){
                        binding.tvPatentStatus.text = "平台资料审核通过 待机构复审"
                    } else if (1 == it.applyStatus){
                        binding.tvPatentStatus.text = "平台资料审核通过 机构复审中"
                    } else if (2 == it.applyStatus){
                        binding.tvPatentStatus.text = "平台资料审核通过 机构复审通过"
                    } else if (3 == it.applyStatus){
                        binding.tvPatentStatus.text = "机构复审失败"
                        binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_EF4444))
                        binding.ivPatentStatus.visible()
                    }
                }
                "accept" -> {
                    if (it.applyStatus == 0){
                        binding.tvPatentStatus.text = "产权局待受理"
                    } else if (1 == it.applyStatus){
                        binding.tvPatentStatus.text = "产权局受理中"
                    } else if (2 == it.applyStatus){
                        binding.tvPatentStatus.text = "产权局已受理"
                    } else if (3 == it.applyStatus){
                        binding.tvPatentStatus.text = "产权局已驳回"
                        binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_EF4444))
                        binding.ivPatentStatus.visible()
                    }
                }
                "review" -> {
                    if (it.applyStatus == 0){
                        binding.tvPatentStatus.text = "资料待审核"
                    } else if (1 == it.applyStatus){
                        binding.tvPatentStatus.text = "资料审核中"
                    } else if (2 == it.applyStatus){
                        binding.tvPatentStatus.text = "资料审核通过"
                    } else if (3 == it.applyStatus){
                        binding.tvPatentStatus.text = "资料审核失败"
                        binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_EF4444))
                        binding.ivPatentStatus.visible()
                    }
                }
                "success" -> {
                    if (it.applyStatus == 0){
                        binding.tvPatentStatus.text = "待出证"
                    }else if (1 == it.applyStatus){
                        binding.tvPatentStatus.text = "出证中"
                    }else if (2 == it.applyStatus){
                        binding.tvPatentStatus.text = "已出证"
                        // Once a preview image exists it replaces the status text and opens the
                        // preview on tap; without one the text stays visible.
                        it.patentPreviewImage?.let { imageUrl ->
                            ImageLoadUtil.loadImage(imageUrl, binding.rivPatentPreview)
                            binding.rivPatentPreview.visible()
                            binding.rivPatentPreview.clickNoRepeat() {
                                PatentPreviewAction(imageUrl)
                            }
                            binding.tvPatentStatus.gone()
                        }

                    }else if (3 == it.applyStatus){
                        binding.tvPatentStatus.text = "出证失败"
                        binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_EF4444))
                        binding.ivPatentStatus.visible()
                    }
                }
                "signAgreement" -> {
                    binding.tvPatentStatus.text = "审核通过 签署协议"
                }
            }
        }



    }
}
