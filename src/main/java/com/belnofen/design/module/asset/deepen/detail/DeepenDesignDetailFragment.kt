package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.R
import com.belnofen.design.common.model.ThreeFileShowInfo
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.setOnLongPressListener
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.glide.ImageLoadUtil

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {
    /**
     * Fills the 3D file list from threeDModelList and hides the section when that list is null or
     * empty.
     */
    private fun check3DFileStatus(deepenProductDetail: DeepenProductDetail) {
        binding.apply {
            val tempThreeDModelList = deepenProductDetail.designDeepening.threeDModelList
            if (tempThreeDModelList.isNullOrEmpty()) {
                gone(ll3dFile)
            } else {
                visible(ll3dFile)
                // A new adapter is built on each call, so the click listeners below attach to this
                // fresh instance and do not pile up when the status is refreshed.
                val tempAdapter = Deepen3dFileRcvAdapter(deepenProductDetail.baseInfo.productName)
                rv3dFile.adapter = tempAdapter
                // With no item animator, rows redraw in place without change animations.
                rv3dFile.itemAnimator = null
                val modelList: MutableList<ThreeFileShowInfo> = mutableListOf()
                modelList.addAll(
                    deepenProductDetail.designDeepening.threeDModelList!!.map {
                        ThreeFileShowInfo(
                            fileName = it.fileName,
                            fileFormat = it.fileFormat,
                            status = "success",
                            fileUrl = it.fileUrl,
                            fileSize = it.fileSize
                        )
                    }
                )
                // Placeholder entry for the STL file while it is not generated yet
                if (deepenProductDetail.designDeepening.stlGenerateStatus != "success") {
                    modelList.add(
                        ThreeFileShowInfo(
                            fileFormat = "STL",
                            status = deepenProductDetail.designDeepening.stlGenerateStatus
                        )
                    )
                }
                tempAdapter.submitList(modelList)
                tempAdapter.addOnItemChildClickListener(R.id.tv_generate) { itemAdapter, _, position ->
                    val bean = itemAdapter.getItem(position) as ThreeFileShowInfo?
                    if (bean?.fileFormat == "STL") {
                        // ideaId is force-unwrapped, so tapping generate on the STL row throws if
                        // ideaId is still null.
                        viewModel.deepenGenerateStl(viewModel.ideaId!!)
                    }
                }
                tempAdapter.addOnItemChildClickListener(R.id.iv_download) { itemAdapter, _, position ->
                    val bean = itemAdapter.getItem(position) as ThreeFileShowInfo?
                    if (bean?.fileUrl.isNullOrEmpty()) {
                        "未获取到文件下载地址".showToast()
                        return@addOnItemChildClickListener
                    }
                    // bean cannot be null here: a null bean makes bean?.fileUrl null, which the
                    // guard above already returned on.
                    downloadFile(
                        bean!!.fileUrl,
                        bean.fileName,
                        "3DModels",
                        DownloadManagerUtil.FileType.DOWNLOAD
                    )
                }
            }
        }
    }

    private fun check3dStatus(deepenProductDetail: DeepenProductDetail) {
        binding.apply {
            // reset status
            gone(ll3dFile)
            // ll3dFile is hidden first on every call. Only the "success" branch calls
            // check3DFileStatus, which shows it again when the model list is non-empty, so any
            // other status leaves the file list hidden.
            when (deepenProductDetail.designDeepening.threeDGenerateStatus) {
                "pending", "generating" -> {
                    //按钮状态更新
                    include3d.sflLegend.startShimmer()
                    visible(include3d.sflLegend)
                    gone(include3d.llLegendFailed)
                    invisible(include3d.ivLegend)
                    visible(include3d.tvGenerate)
                    include3d.tvGenerate.isEnabled = false
                    include3d.root.clickNoRepeat {
                        viewModel.showLegendType.value = 2
                    }
                    // The handler only sets showLegendType to 2 on later taps, so it is also set
                    // here directly.
                    viewModel.showLegendType.value = 2
                    //预览区状态更新
                    include3dShow.tvStatusTips.text = "3D模型生成中，大概需要10分钟"
                    visible(include3dShow.llStatusTips)
                    showBlurView(include3dShow.blurView, include3dShow.blurTarget3D, include3dShow.iv2dResult)
                    visible(include3dShow.sflCover)
                    include3dShow.sflCover.startShimmer()
                }

                "success" -> {
                    // The status-change event, carrying the ideaId, is posted only when
                    // typeGenerating converts to 2.
                    if (viewModel.typeGenerating?.toInt() == 2) {
                        postEvent("DEEPEN_GENERATE_STATUS_CHANGE", deepenProductDetail.baseInfo.ideaId)
                    }
                    // The preview image is loaded and shown only when filePreviewUrl is non-null.
                    // Otherwise ivLegend keeps whatever visibility it had before.
                    deepenProductDetail.designDeepening.threeDModel?.filePreviewUrl?.let { previewUrl ->
                        activity?.let { fragmentActivity ->
                            this.include3d.ivLegend.setBackgroundResource(R.drawable.shape_radius10_f1f1f1)
                            ImageLoadUtil.loadRoundCornerImage(
                                fragmentActivity,
                                previewUrl,
                                this.include3d.ivLegend,
                                10
                            )
                        }
                        visible(include3d.ivLegend)
                    }
                    include3d.sflLegend.stopShimmer()
                    gone(include3d.sflLegend)
                    gone(include3d.llLegendFailed)
                    gone(include3d.tvGenerate)
                    include3d.root.clickNoRepeat {
                        viewModel.showLegendType.value = 2
                    }
                    include3dShow.tvStatusTips.text = "3D模型加载中..."
                    include3dShow.sflCover.stopShimmer()
                    gone(include3dShow.sflCover)
                    showBlurView(include3dShow.blurView, include3dShow.blurTarget3D, include3dShow.iv2dResult)
                    deepenProductDetail.designDeepening.threeDModel?.let { threeDModel ->
                        loadModel(threeDModel.fileUrl, threeDModel.fileName, threeDModel.fileAttr)
                    }
                    check3DFileStatus(deepenProductDetail)
                    // The first callback hides the whole 3D preview, and the second sets
                    // showLegendType back to 2.
                    include3dShow.llCompareOriginal.setOnLongPressListener({ _, _ ->
                        gone(include3dShow.root)
                    }, { _, _ ->
                        viewModel.showLegendType.value = 2
                    })
                }

                "failed" -> {
                    invisible(include3d.ivLegend)
                    include3d.sflLegend.stopShimmer()
                    gone(include3d.sflLegend)
                    visible(include3d.llLegendFailed)
                    visible(include3d.tvGenerate)
                    include3d.tvGenerate.isEnabled = true
                    include3d.tvGenerate.text = "重新生成"
                    include3d.root.clickNoRepeat {
                    }
                    include3d.tvGenerate.clickNoRepeat {
                        // Without an ideaId, the idea is uploaded first with the trimmed product
                        // name. Otherwise generate3d runs only once the detail result is loaded
                        // and checkPureBgStatus passes. The same logic is repeated in the default
                        // branch.
                        if (viewModel.ideaId == null) {
                            viewModel.deepenUpload(2, tvProductName.text.trim().toString())
                        } else {
                            if (viewModel.deepenProductDetailResult.value != null && checkPureBgStatus()) {
                                viewModel.generate3d(
                                    viewModel.ideaId!!,
                                    viewModel.deepenProductDetailResult.value!!.baseInfo.referenceImage
                                )
                            }
                        }
                    }
                    include3dShow.tvStatusTips.text = "转3D生成失败，积分退回账户\n您可稍后重新尝试"
                    include3dShow.sflCover.stopShimmer()
                    gone(include3dShow.sflCover)
                    visible(include3dShow.llStatusTips)
                    showBlurView(include3dShow.blurView, include3dShow.blurTarget3D, include3dShow.iv2dResult)
                }

                else -> {
                    invisible(include3d.ivLegend)
                    include3d.sflLegend.stopShimmer()
                    gone(include3d.sflLegend)
                    gone(include3dShow.blurView)
                    gone(include3dShow.sflCover)
                    gone(include3dShow.llStatusTips)
                    gone(include3d.llLegendFailed)
                    visible(include3d.tvGenerate)
                    include3d.tvGenerate.isEnabled = true
                    include3d.tvGenerate.text = "立即生成"
                    include3d.root.clickNoRepeat {
                    }
                    include3d.tvGenerate.clickNoRepeat {
                        if (viewModel.ideaId == null) {
                            viewModel.deepenUpload(2, tvProductName.text.trim().toString())
                        } else {
                            if (viewModel.deepenProductDetailResult.value != null && checkPureBgStatus()) {
                                viewModel.generate3d(
                                    viewModel.ideaId!!,
                                    viewModel.deepenProductDetailResult.value!!.baseInfo.referenceImage
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
