package com.belnofen.design.module.asset.deepen.detail

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.databinding.LayoutDeepenDesignImgStatusBinding
import com.belnofen.design.databinding.LayoutDeepenDesignLegendBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.setOnLongPressListener
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.preview.img.PreviewImagesActivity

class DeepenDesignDetailFragment :
    TIBaseVBFragment<FragmentDeepenDesignDetailBinding>(FragmentDeepenDesignDetailBinding::inflate) {

    /** 检查生图状态并调整缩略图控件 **/
    @SuppressLint("SetTextI18n")
    private fun checkImageViewStatus(
        type: Int,
        status: String?,
        url: String?,
        previewUrl: String?,
        legend: LayoutDeepenDesignLegendBinding,
        cover: LayoutDeepenDesignImgStatusBinding
    ) {
        // Null or any status not listed below falls to the else branch and is shown as not yet
        // generated.
        when (status) {
            "pending", "generating" -> {
                legend.sflLegend.startShimmer()
                legend.sflLegend.visible()
                legend.ivLegend.invisible()
                legend.llLegendFailed.gone()
                legend.tvGenerate.visible()
                // The generate button stays visible but disabled while a job is pending, so a
                // second request cannot start.
                legend.tvGenerate.isEnabled = false
                legend.root.clickNoRepeat { onLegendTypeClick(type) }
                viewModel.showLegendType.value = type
                if (type == 1) {
                    cover.tvStatusTips.text = "六面图生成中，大概需要10分钟"
                } else {
                    cover.tvStatusTips.text = "爆炸图生成中，大概需要2分钟"
                }
                cover.llStatusTips.visible()
                showBlurView(
                    cover.blurView,
                    cover.blurTargetImg,
                    cover.ivImg
                )
                cover.sflCover.visible()
                cover.sflCover.startShimmer()
            }

            "success" -> {
                // Posts the change event only when this type is the one the view model marked as
                // generating, so redrawing an already finished result does not post it again.
                if (viewModel.typeGenerating == type) {
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", viewModel.ideaId)
                }
                // The preview URL wins over the full URL for display. Nothing is loaded or shown
                // when both are null.
                val newUrl = previewUrl ?: url
                newUrl?.let {
                    activity?.let { act -> ImageLoadUtil.loadRoundCornerImage(act, it, legend.ivLegend, 10) }
                    legend.ivLegend.visible()
                }
                legend.sflLegend.stopShimmer()
                legend.sflLegend.gone()
                legend.tvGenerate.gone()
                legend.llLegendFailed.gone()
                legend.root.clickNoRepeat { onLegendTypeClick(type) }
                viewModel.showLegendType.value = type
                val coverNewUrl = previewUrl ?: url
                coverNewUrl?.let {
                    activity?.let { act ->
                        ImageLoadUtil.loadRoundCornerImage(act, it, cover.ivImg, 10)
                        cover.ivImg.clickNoRepeat {
                            openPreviewImage(url, previewUrl, cover, coverNewUrl, act)
                        }
                        cover.ivImg.setOnLongClickListener {
                            showSaveActionDialog(url ?: "", previewUrl)
                            true
                        }
                        cover.llDownloadImg.visible()
                        cover.llDownloadImg.clickNoRepeat(onDownloadWatermarkClick(url, previewUrl))
                        cover.blurView.gone()
                        cover.sflCover.stopShimmer()
                        cover.sflCover.gone()
                        cover.llStatusTips.gone()
                    }
                }
                // Holding the compare button hides the whole status cover to reveal the image
                // beneath. Release only reassigns showLegendType, and this method does not make
                // the cover visible again.
                cover.llCompareOriginal.setOnLongPressListener(
                    onLongPress = { _, _ -> hideStatusLayout(cover) },
                    onRestore = { _, _ -> onLegendTypeClick(type) }
                )
            }

            "failed" -> {
                legend.ivLegend.invisible()
                legend.sflLegend.stopShimmer()
                legend.sflLegend.gone()
                legend.llLegendFailed.visible()
                legend.tvGenerate.visible()
                legend.tvGenerate.isEnabled = true
                legend.tvGenerate.text = "重新生成"
                // In the failed state, thumbnail taps are swallowed, so only the regenerate button
                // reacts.
                legend.root.clickNoRepeat(ignoreClick())
                legend.tvGenerate.clickNoRepeat(onGenerateClick(type))
                val text = if (type == 1) "六面图" else "爆炸图"
                // Type 1 gets the six-view wording and every other type gets the exploded-view
                // wording.
                cover.tvStatusTips.text = "${text}生成失败，积分退回账户\n您可稍后重新尝试"
                cover.sflCover.stopShimmer()
                cover.sflCover.gone()
                cover.llStatusTips.visible()
                showBlurView(
                    cover.blurView,
                    cover.blurTargetImg,
                    cover.ivImg
                )
            }

            else -> {
                legend.ivLegend.invisible()
                legend.sflLegend.stopShimmer()
                legend.sflLegend.gone()
                legend.llLegendFailed.gone()
                cover.blurView.gone()
                cover.sflCover.stopShimmer()
                cover.sflCover.gone()
                cover.llStatusTips.gone()
                legend.tvGenerate.visible()
                legend.tvGenerate.isEnabled = true
                legend.tvGenerate.text = "立即生成"
                // When nothing has been generated, the thumbnail does nothing and only the button
                // starts a job.
                legend.root.clickNoRepeat(ignoreClick())
                legend.tvGenerate.clickNoRepeat(onGenerateClick(type))
            }
        }
    }

    /** 切换展示的图像类型 **/
    private fun onLegendTypeClick(type: Int) {
        viewModel.showLegendType.value = type
    }

    /** 中展示图原图预览 **/
    private fun openPreviewImage(
        url: String?,
        previewUrl: String?,
        cover: LayoutDeepenDesignImgStatusBinding,
        previewImageName: String,
        act: FragmentActivity
    ) {
        val imageList = mutableListOf<PreviewImage>()
        // A null full URL becomes an empty string, and the preview URL is passed through as the
        // result.
        imageList.add(PreviewImage(url = url ?: "", result = previewUrl))
        val transitionName = previewImageName
        // The displayed URL doubles as the shared-element transition name, so the preview screen
        // can match this view.
        cover.ivImg.transitionName = transitionName
        PreviewImagesActivity.startSharedElement(
            act = act,
            view = cover.ivImg,
            transitionName = cover.ivImg.transitionName,
            updateImageList = imageList.toJson(),
            checkPosition = 0,
            isDimensions = true
        )
    }

    /** 下载水印图按钮的点击事件 **/
    private fun onDownloadWatermarkClick(
        url: String?,
        previewUrl: String?
    ): (View) -> Unit = {
        checkDownloadWatermarkPic(url ?: "", previewUrl)
    }

    /** 点住中展示图实现原图效果 **/
    private fun hideStatusLayout(
        cover: LayoutDeepenDesignImgStatusBinding
    ) {
        cover.root.gone()
    }

    /** 忽略缩略图点击事件 **/
    private fun ignoreClick(): (View) -> Unit = {}

    /** 点击生成图时触发对应的生成事件 **/
    private fun onGenerateClick(type: Int): (View) -> Unit = {
        if (viewModel.ideaId == null) {
            // Without an idea id, the product is uploaded first with the trimmed product name
            // instead of generating directly.
            viewModel.deepenUpload(type, binding.tvProductName.text.trim().toString())
        } else if (checkPureBgStatus()) {
            // Only types 1 and 3 start a generation. Any other type does nothing.
            when (type) {
                1 -> viewModel.generatePatentImage(viewModel.ideaId!!)
                3 -> viewModel.generateBloom(viewModel.ideaId!!)
            }
        }
    }

    /** 申请照片权限 **/
    private fun checkPicturesPermission() {
        activity?.also {
            RequestPermission.requestPermission(
                context = it,
                permission = if (it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                },
                onPermissionResult = onPermissionResult(),
                onPermissionDenied = onPermissionDenied()
            )
        }
    }

    /** 当权限申请通过时执行图片选择 **/
    private fun onPermissionResult(): (Boolean) -> Unit = {
        openImagePicker()
    }

    /** 当权限申请失败时弹出Toast **/
    private fun onPermissionDenied() = {
        showToast(msg = "需要相关权限才能选择图片，请确保授权后再次使用")
    }

    /** 检查智能抠图状态 **/
    private fun checkPureBgStatus(): Boolean {
        // When no detail has loaded yet, generation is allowed.
        if (viewModel.deepenProductDetailResult.value == null) return true
        viewModel.deepenProductDetailResult.value?.also {
            // A cutout that is still generating or has failed blocks generation. Any other status,
            // including null, lets it through.
            if (it.designDeepening.pureBgGenerateStatus == "generating") {
                showToast(msg = "智能抠图中，请等待完成后操作")
                return false
            } else if (it.designDeepening.pureBgGenerateStatus == "failed") {
                showToast(msg = "智能抠图失败，请重新操作")
                // On failure, the reference image is sent back through the image check with a
                // rejection result so the user re-uploads.
                checkImageShow(
                    ImageCheckResult(
                        resultUrl = it.baseInfo.referenceImage,
                        resultCode = 6669,
                        resultMsg = "请上传主体清晰、完整的单个产品图片后再进行深化"
                    )
                )
                return false
            }
        }
        return true
    }
}
