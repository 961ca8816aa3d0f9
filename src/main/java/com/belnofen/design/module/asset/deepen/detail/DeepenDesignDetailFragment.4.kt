package com.belnofen.design.module.asset.deepen.detail

import android.view.Gravity
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {

    private val certPagerAdapter by lazy { DeepenDesignCertViewPagerAdapter() }

    companion object {
        fun newInstance(): DeepenDesignDetailFragment {
            return DeepenDesignDetailFragment()
        }
    }

    private fun checkUpdateQualityType(qualityType: QualityType) {
        val userInfo = UserAccountManager.getUserCenterInfo()
        if (userInfo != null) {
            // Upgrade is direct only for an active member whose level reaches the requested
            // fileAttr; a null memberLevelType counts as 0, so it passes only when fileAttr is 0
            // or less. With no user info, nothing happens.
            if (userInfo.isMember && userInfo.memberStatus == "effective" && (userInfo.memberLevelType
                    ?: 0) >= qualityType.fileAttr
            ) {
                viewModel.updateWorkQuality(2, qualityType.fileAttr)
            } else {
                // The dialog needs a host activity; when detached, the upgrade prompt is silently
                // skipped.
                val ac = activity ?: return
                // A member whose status is not "effective" is offered renewal. Everyone else,
                // including an active member whose level is too low, is offered an upgrade.
                val title = if (userInfo.isMember && userInfo.memberStatus != "effective") {
                    "续费会员"
                } else {
                    "升级会员"
                }
                val content = if (userInfo.isMember && userInfo.memberStatus != "effective") {
                    """
                    1、会员已过期，续费后可恢复高清生成权益；
                    2、已生成作品分辨率不受影响。
                    """.trimIndent()
                } else {
                    """
                    1、升级后，后续新作品可享更高分辨率；
                    2、历史作品不会自动升级，可按需升级高清版本。
                    """.trimIndent()
                }
                showAlertDialog(
                    title = title,
                    content = content,
                    Gravity.START,
                    btnStr1 = ac.getString(R.string.dialog_cancel),
                    btnStr2 = ac.getString(R.string.dialog_confirm),
                ) { confirm ->
                    if (confirm) {
                        // The pending quality type is recorded only for logged-in users before
                        // they go to the member center. The login path records nothing, so the
                        // user must ask again after logging in.
                        if (UserAccountManager.isLogin()) {
                            MemberCenterActivity.start(ac)
                            viewModel.setPendingUpdateQualityType(qualityType)
                        } else {
                            DefaultLoginActivity.start(ac)
                        }
                    }
                }
            }
        }
    }

    private fun downloadFile(
        filUrl: String,
        fileName: String? = null,
        filePath: String = "Doc",
        type: DownloadManagerUtil.FileType,
        showLoading: Boolean = true, // 是否展示加载弹框
    ) {
        val downloadManagerUtil = DownloadManagerUtil.getInstance(App.getContext())
        if (showLoading) viewModel.showLoading("下载中...")
        // A null or empty fileName falls back to a name generated from the type and URL.
        val reallyFileName =
            if (fileName.isNullOrEmpty()) downloadManagerUtil.generateName(type, filUrl)
            else fileName
        downloadManagerUtil.downloadFile(
            filUrl,
            reallyFileName,
            type,
            filePath,
            object : DownloadManagerUtil.DownloadListener {
                override fun onDownloadComplete(path: String?) {
                    if (path.isNullOrEmpty()) {
                        "下载完成".showToast()
                    } else {
                        "下载完成,已保存到：$path".showToast(3000L)
                    }
                    // Closed only when opened at the start, so a caller passing showLoading =
                    // false never touches the loading state.
                    if (showLoading) viewModel.closeLoading()
                }

                override fun onProgress(progress: Int) {}
                override fun onError(message: String) {
                    if (showLoading) viewModel.closeLoading()
                    "图片下载失败: $message".showToast()
                }
            }
        )
    }

    private fun downloadPic(url: String) {
        val downloadManagerUtil = DownloadManagerUtil.getInstance(App.getContext())
        val fileType = DownloadManagerUtil.FileType.IMAGE
        downloadManagerUtil.downloadFile(
            url,
            downloadManagerUtil.generateName(fileType, url),
            fileType,
            "Images",
            object : DownloadManagerUtil.DownloadListener {
                override fun onDownloadComplete(path: String?) {
                    viewModel.closeLoading()
                    if (path.isNullOrEmpty()) {
                        "下载完成".showToast()
                    } else {
                        "下载完成,已保存到：$path".showToast(3000L)
                    }
                }

                // Loading is shown on every progress callback rather than before the request.
                // Nothing is shown until the first progress report arrives.
                override fun onProgress(progress: Int) {
                    viewModel.showLoading("下载中...")
                }

                override fun onError(message: String) {
                    viewModel.closeLoading()
                    "图片下载失败: $message".showToast()
                }
            }
        )
    }

    private fun initView() = binding.run {
        val statusBarHeight = statusBarHeight()
        // Title padding is adjusted only when a status bar height is reported. Height is 41dp plus
        // that height, e.g. 123px + 72px = 195px at 3x density.
        if (statusBarHeight > 0) {
            clTitle.setPadding(10.dp2px(), statusBarHeight, 10.dp2px(), 0)
            clTitle.layoutParams.height = 41.dp2px() + statusBarHeight
        }
        include3d.run {
            ivLegendPlaceholder.setImageResource(R.drawable.ic_deepen_trans_3d)
            tvTransTips.text = "转3D图"
            tvLegend.text = "3D图"
        }
        includeSix.run {
            ivLegendPlaceholder.setImageResource(R.drawable.ic_deepen_trans_six_view)
            tvTransTips.text = "转六面视图"
            tvLegend.text = "六面视图"
        }
        includeBloom.run {
            ivLegendPlaceholder.setImageResource(R.drawable.ic_deepen_trans_bloom)
            tvTransTips.text = "转爆炸视图"
            tvLegend.text = "爆炸图"
        }
        // Without an ideaId, only the locally uploaded image is shown, and only when its URL is
        // not blank.
        if (viewModel.ideaId == null) {
            // 数据未保存至服务器情况，直接展示已上传的原图
            viewModel.uploadImageUrl?.takeIf { it.isNotBlank() }?.also {
                activity?.let {
                    ImageLoadUtil
                        .loadRoundCornerImage(
                            it,
                            viewModel.uploadImageUrl!!,
                            include2dShow.iv2dResult,
                            10,
                        )
                }
                include2dShow.llReUpload.visible()
            }

        }
        setupCertPreviewViewPager()
    }

    private fun initListener() = binding.run {
        ivBack.clickNoRepeat { activity?.finish() }
        ivMore.clickNoRepeat {
            // 生成中状态禁用更多按钮
            val detail = viewModel.deepenProductDetailResult.value
            detail?.designDeepening?.let {
                // Returns without the popup only when bloom is generating and 3D or patent is also
                // generating. With no designDeepening loaded, the popup never opens.
                if ((it.threeDGenerateStatus == "generating" || it.patentImageGenerateStatus == "generating")
                    && it.bloomImageGenerateStatus == "generating"
                ) {
                    return@clickNoRepeat
                }
                showMoreOperationPopup()
            }
        }
        tvResetName.clickNoRepeat {
            showCenterInputDialog(
                "修改产品名称",
                "取消",
                "确认修改",
                tvProductName.text.toString(),
                10
            ) { inputStr ->
                if (inputStr.isNotEmpty()) {
                    // A saved idea changes its displayed name only after the server update
                    // succeeds. An unsaved one changes it locally at once.
                    viewModel.ideaId?.also { id ->
                        viewModel.deepenUpdate(id, inputStr.trim()) { success ->
                            if (success) {
                                tvProductName.text = inputStr.trim()
                            }
                        }
                    } ?: run {
                        tvProductName.text = inputStr.trim()
                    }
                }
            }
        }
        include2dShow.llReUpload.clickNoRepeat {
            // check pic
            checkPicturesPermission()
        }
        tvGenerateAll.clickNoRepeat {
            viewModel.ideaId?.also {
                val result = viewModel.deepenProductDetailResult.value
                // Generate-all runs only if none of the three outputs is generating or already
                // succeeded; otherwise the user is told to generate the rest one by one.
                result?.designDeepening?.also { designDeepening ->
                    if (designDeepening.threeDGenerateStatus != "generating" &&
                        designDeepening.threeDGenerateStatus != "success" &&
                        designDeepening.patentImageGenerateStatus != "generating" &&
                        designDeepening.patentImageGenerateStatus != "success" &&
                        designDeepening.bloomImageGenerateStatus != "generating" &&
                        designDeepening.bloomImageGenerateStatus != "success"
                    ) {
                        // Every generate action proceeds only when checkPureBgStatus() returns
                        // true.
                        if (checkPureBgStatus()) {
                            viewModel.generateAll(it)
                        }
                    } else {
                        "已有部分设计图生成，请单独选择其它图例生成".showToast()
                    }
                }
            } ?: run {
                // With no ideaId, the work is uploaded first. The first argument differs per
                // button: 0 all, 2 for 3D, 1 for six views, 3 for bloom.
                viewModel.deepenUpload(
                    0,
                    tvProductName.text.trim().toString()
                )
            }
        }
        include3d.tvGenerate.clickNoRepeat {
            viewModel.ideaId?.also {
                // Requires the detail result to be loaded, since its reference image is passed on;
                // if it is null, the click does nothing.
                viewModel.deepenProductDetailResult.value?.also { result->
                    if (checkPureBgStatus()) {
                        viewModel.generate3d(it, result.baseInfo.referenceImage)
                    }
                }
            } ?: run {
                viewModel.deepenUpload(
                    2,
                    tvProductName.text.trim().toString()
                )
            }
        }
        includeSix.tvGenerate.clickNoRepeat {
            viewModel.ideaId?.also {
                if (checkPureBgStatus()) {
                    viewModel.generatePatentImage(it)
                }
            } ?: run {
                viewModel.deepenUpload(
                    1,
                    tvProductName.text.trim().toString()
                )
            }
        }
        includeBloom.tvGenerate.clickNoRepeat {
            viewModel.ideaId?.also {
                if (checkPureBgStatus()) {
                    viewModel.generateBloom(
                        it
                    )
                }
            } ?: run {
                viewModel.deepenUpload(
                    3,
                    tvProductName.text.trim().toString()
                )
            }
        }
        ivProductPatentExample.clickNoRepeat {
            showProductPatentExampleDialog()
        }
        ivCertificateExample.clickNoRepeat {
            showCertExampleDialog()
        }
    }
}
