package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.deps.service.model.response.Certificate
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {

//region ==================== 证书与下载 ====================

    private fun checkCertificates(certificates: List<Certificate>?) {
        // Package data is requested only while it is still unloaded, so repeated checks don't
        // refetch it.
        if (viewModel.certificatePackages.value == null) {
            viewModel.getCertificatePackages()
        }
        // Only statuses 1, 2 and 3 count. A null list and a list with no such entries both take
        // the empty branch.
        val validCertificateList = certificates?.filter {
            it.status == 1 || it.status == 2 || it.status == 3
        }
        val detail = viewModel.deepenProductDetailResult.value
        val is3DDone =
            detail?.designDeepening?.threeDGenerateStatus == "success"
        if (validCertificateList.isNullOrEmpty()) {
            gone(binding.rivCertPreview)
            gone(binding.tvCertType)
            binding.tvGenerateCert.text = "立即生成"
            visible(binding.tvGenerateCert)
            binding.tvGenerateCert.clickNoRepeat {
                // Dialog mode 3 if 3D generation reported "success", otherwise mode 1.
                showGenerateCertDialog(if (is3DDone) 3 else 1)
            }
            return
        }

        updateCertPreviewData(validCertificateList)

        // findLast takes the last matching entry in list order for each notarizationType.
        val latest3DCert = validCertificateList.findLast { it.notarizationType == 1 }
        val latest2DCert = validCertificateList.findLast { it.notarizationType == 2 }

        when {
            // Valid entries exist but none has type 1 or 2. The preview data is already set, but
            // the same generate button as the empty case is shown.
            latest3DCert == null && latest2DCert == null -> {
                gone(binding.rivCertPreview)
                binding.tvGenerateCert.text = "立即生成"
                visible(binding.tvGenerateCert)
                binding.tvGenerateCert.clickNoRepeat {
                    showGenerateCertDialog(if (is3DDone) 3 else 1)
                }
            }

            latest3DCert != null && latest2DCert != null -> {
                gone(binding.tvGenerateCert)
            }

            // Only a type 1 entry exists. The button appears only after 3D generation succeeded.
            latest3DCert != null -> {
                if (is3DDone) {
                    binding.tvGenerateCert.text = "生成3D存证"
                    visible(binding.tvGenerateCert)
                    binding.tvGenerateCert.clickNoRepeat {
                        showGenerateCertDialog(2)
                    }
                } else {
                    gone(binding.tvGenerateCert)
                }
            }

            latest2DCert != null -> {
                binding.tvGenerateCert.text = "生成2D存证"
                visible(binding.tvGenerateCert)
                binding.tvGenerateCert.clickNoRepeat {
                    showGenerateCertDialog(1)
                }
            }
        }
    }


    /**
     * 下载图片；传入 picWatermarkUrl 且非有效会员时，弹出选择下载水印图片的弹窗
     * @param picUrl String 图片地址
     * @param picWatermarkUrl String? 弹窗使用的图片地址，可为 null
     */
    private fun checkDownloadWatermarkPic(picUrl: String?, picWatermarkUrl: String? = null) {
        val userCenterInfo = UserAccountManager.userCenterInfo
        // Without user info nothing is downloaded and no message is shown.
        if (null == userCenterInfo) return
        // With no watermark URL the image downloads directly, whatever the membership.
        if (picWatermarkUrl.isNullOrEmpty()) {
            downloadPic(picUrl)
        } else {
            // Both isMember and an "effective" status are required for the unwatermarked download.
            if (userCenterInfo.isMember && userCenterInfo.memberStatus == "effective") {
                //有效会员用户，直接下载
                downloadPic(picUrl)
            } else {
                //非会员用户
                showSelectDownloadWatermarkImgDialog(picWatermarkUrl)
            }
        }
    }
//endregion

//region ==================== 2D 检查结果与弹窗交互 ====================

    /**
     * 展示2D检查后图片
     */
    private fun checkImageShow(imageResult: ImageCheckResult) {
        // Code -1 with an empty URL still falls through to the error dialog.
        if (imageResult.errorCode == -1 && imageResult.imageUrl.isNotEmpty()) {
            activity?.let { activity ->
                ImageLoadUtil.loadRoundCornerImage(
                    activity,
                    imageResult.imageUrl,
                    binding.include2dShow.iv2dResult,
                    10
                )
            }
        } else {
            showAlertDialog(
                title = getString(R.string.dialog_check_product_image_error),
                tips = imageResult.errorMessage,
                subButtonText = if (imageResult.errorCode == 6668) getString(
                    R.string.dialog_re_upload
                ) else null,
                confirmButtonText = getString(
                    if (imageResult.errorCode == 6668)
                        R.string.dialog_ai_background_removal
                    else
                        R.string.dialog_re_upload
                ),
                onButtonClicked = { isConfirm ->
                    if (isConfirm) {
                        // For 6668, confirm removes the background of the checked image using the
                        // trimmed product name. The secondary button re-uploads. Other codes show
                        // no secondary button, so dismissing does nothing.
                        if (imageResult.errorCode == 6668) {
                            viewModel.deepenImagePureBg(
                                imageResult.imageUrl,
                                binding.tvProductName.text.trim().toString()
                            )
                        } else {
                            checkPicturesPermission()
                        }
                    } else {
                        if (imageResult.errorCode == 6668) {
                            checkPicturesPermission()
                        }
                    }
                }
            )
        }
    }

//endregion
}
