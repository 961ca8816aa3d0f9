package com.belnofen.design.module.asset.deepen.detail

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.deps.service.model.response.Certificate
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {
    private lateinit var mCertPreviewPager: ViewPager2
    /**
     * Bound to the main looper so the runnable can touch the pager directly.
     */
    private val autoPlayHandler = Handler(Looper.getMainLooper())

    // 证书列表自动播放
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            val adapter = certPagerAdapter
            // The runnable never reposts itself. The next advance comes from scheduleNextAutoPlay
            // in the page callbacks, and a page that is not idle is skipped, not queued.
            if (adapter.originalSize > 1 && mCertPreviewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                mCertPreviewPager.setCurrentItem(
                    mCertPreviewPager.getCurrentItem() + 1,
                    true
                )
            }
        }
    }

    companion object {
        fun newInstance() = DeepenDesignDetailFragment()

        private fun moveToStartPosition(fragment: DeepenDesignDetailFragment) {
            fragment.mCertPreviewPager.setCurrentItem(
                fragment.certPagerAdapter.startPosition, false
            )
        }

        @JvmStatic
        private fun checkIdea2DPoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            // Only code 6666 opens the points dialog. Any other code, including null, does
            // nothing.
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    fragment.showInsufficientPointsPromptDialog(
                        userInfo, BusinessConstant.idea2DConsume
                    )
                } else {
                    // Without cached user info, the toast shows and login opens. If the fragment
                    // is detached, only the toast appears.
                    showToast("用户信息已过期，请重新登录")
                    fragment.activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }

        @JvmStatic
        private fun checkIdea3DPoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    fragment.showInsufficientPointsPromptDialog(
                        userInfo, BusinessConstant.idea3DConsume
                    )
                } else {
                    showToast("用户信息已过期，请重新登录")
                    fragment.activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }

        @JvmStatic
        private fun checkConvert3DPoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    fragment.showInsufficientPointsPromptDialog(
                        userInfo, BusinessConstant.convert3dConsume
                    )
                } else {
                    showToast("用户信息已过期，请重新登录")
                    fragment.activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }

        @JvmStatic
        private fun checkPatentImagePoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    fragment.showInsufficientPointsPromptDialog(
                        userInfo, BusinessConstant.patentImageConsume
                    )
                } else {
                    showToast("用户信息已过期，请重新登录")
                    fragment.activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }

        @JvmStatic
        private fun checkPureBgPoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    fragment.showInsufficientPointsPromptDialog(
                        userInfo, BusinessConstant.imagePureBgConsume
                    )
                } else {
                    showToast("用户信息已过期，请重新登录")
                    fragment.activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }

        /**
         * 全部生成的积分总消耗：3D + 六视图 + 2D
         */
        @JvmStatic
        private fun checkImageTotalPoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    // totalCost is null when settings is null, and the dialog then receives null.
                    // If settings is set but any one of the three costs is null, the !! throws.
                    val totalCost = BusinessConstant.settings?.let {
                        BusinessConstant.idea3DConsume!! + BusinessConstant.patentImageConsume!! +
                                BusinessConstant.idea2DConsume!!
                    }
                    fragment.showInsufficientPointsPromptDialog(userInfo, totalCost)
                } else {
                    showToast("用户信息已过期，请重新登录")
                    fragment.activity?.let { DefaultLoginActivity.start(it) }
                }
            }
        }

    }

    /**
     * 切换显示的图例类型（选中图例 + 缩略预览图）
     * @param type 1=SixView 六视图, 2=ThreeD 3D效果图, 3=Bloom 观景图
     */
    private fun switchShowLegendType(type:Int) = binding.run {
        // Every indicator and preview is hidden first, so at most one shows. An unlisted type
        // leaves them all hidden.
        include3d.viewLegendSelected.gone()
        includeSix.viewLegendSelected.gone()
        includeBloom.viewLegendSelected.gone()
        includeBloomShow.root.gone()
        includeSixViewShow.root.gone()
        include3dShow.root.gone()
        when (type) {
            3 -> { // 观景图
                includeBloom.viewLegendSelected.visible()
                includeBloomShow.root.visible()
            }

            2 -> { // 3D效果图
                include3d.viewLegendSelected.visible()
                include3dShow.root.visible()
            }

            1 -> { // 六视图
                includeSix.viewLegendSelected.visible()
                includeSixViewShow.root.visible()
            }
        }
    }

    private fun updateCertPreviewData(certificateList: List<Certificate>) {
        // An empty list leaves the previous label, adapter contents and callbacks untouched.
        if (certificateList.isEmpty()) return
        binding.run {
            // The label follows the first certificate. notarizationType 2 shows "3D", and any
            // other value shows "2D".
            val type = if (certificateList[0].notarizationType == 2) "3D" else "2D"
            tvCertType.text = type
            tvCertType.visible()
            certPagerAdapter.submitList(certificateList)
            // The jump to the adapter's start position is posted, so it runs after this call
            // returns, not during it.
            mCertPreviewPager.post(Runnable {
                moveToStartPosition(this@DeepenDesignDetailFragment)
            })

            // 多于1张时启动自动播放
            if (certificateList.size > 1) {
                viewCertPreview.visible()
                startAutoPlay()
            }

            mCertPreviewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // A pending advance is cancelled while the user drags, so auto-play does
                        // not move the page under their finger. Reaching idle schedules the next
                        // one.
                        ViewPager2.SCROLL_STATE_DRAGGING ->
                            autoPlayHandler.removeCallbacks(autoPlayRunnable)

                        ViewPager2.SCROLL_STATE_IDLE -> scheduleNextAutoPlay()
                    }
                }

                // With 3 certificates the adapter positions run 0..4. Position 0 jumps to 3 and
                // position 4 jumps to 1, with no animation. The early return skips the label and
                // scheduling, because the jump selects the real page and runs this callback again.
                override fun onPageSelected(position: Int) {
                    // 无缝循环：到达虚拟首项时跳到真实末项，到达虚拟末项时跳回真实首项
                    if (position == 0) {
                        mCertPreviewPager.setCurrentItem(
                            certPagerAdapter.originalSize, false
                        )
                        return
                    }
                    if (position >= certPagerAdapter.originalSize + 1) {
                        mCertPreviewPager.setCurrentItem(1, false)
                        return
                    }
                    val realPosition = certPagerAdapter.toRealPosition(position)
                    val cert = certPagerAdapter.getRealItem(realPosition)
                    cert?.let {
                        val type = if (it.notarizationType == 2) "3D" else "2D"
                        tvCertType.text = type
                    }
                    scheduleNextAutoPlay()
                }
            })
        }
    }

    private fun updateDetailUi(detail: DeepenProductDetail) = binding.run {
        ivMore.gone()

        // Statuses are compared as exact strings, so any other value counts as not generating.
        val isPatent3D = detail.designDeepening.patentImageGenerateStatus == "generating"
        val is3D = detail.designDeepening.threeDGenerateStatus == "generating"
        val is2D = detail.designDeepening.bloomImageGenerateStatus == "generating"
        // ivMore：任意状态为 generating 时隐藏
        if (is3D || isPatent3D || is2D) {
            ivMore.gone()
        } else {
            ivMore.visible()
        }
        // tvGenerateAll：任意状态为 generating 或 success 时隐藏
        if (is3D || is3D ||
            detail.designDeepening.threeDGenerateStatus == "success" ||
            isPatent3D ||
            detail.designDeepening.patentImageGenerateStatus == "success" ||
            is2D ||
            detail.designDeepening.bloomImageGenerateStatus == "success"
        ) {
            tvGenerateAll.gone()
        } else {
            tvGenerateAll.visible()
        }

        // Both buttons are re-enabled on every detail update, whatever the statuses are.
        tvGenerateCert.isEnabled = true
        tvGeneratePatent.isEnabled = true

        tvProductName.text = detail.baseInfo.productName

        // With no activity attached, none of the four previews are loaded.
        activity?.let {
            // 同一个地址，使用圆角切边模式加载
            ImageLoadUtil.loadRoundCornerImage(
                it, detail.baseInfo.referenceImage,
                include2dShow.iv2dResult, 10
            )

            ImageLoadUtil.loadRoundCornerImage(
                it, detail.baseInfo.referenceImage,
                include3dShow.iv2dResult, 10
            )

            ImageLoadUtil.loadRoundCornerImage(
                it, detail.baseInfo.referenceImage,
                includeSixViewShow.ivImg, 10
            )

            ImageLoadUtil.loadRoundCornerImage(
                it, detail.baseInfo.referenceImage,
                includeBloomShow.ivImg, 10
            )
        }
        // 2D 效果图
        check2dStatus(detail)

        // 观景图状态
        checkImageViewStatus(
            3, detail.designDeepening.bloomImageGenerateStatus,
            detail.designDeepening.bloomImage?.fileUrl,
            detail.designDeepening.bloomImage?.fileWatermarkUrl,
            includeBloom, includeBloomShow
        )

        // 图片六视图
        checkImageViewStatus(
            1, detail.designDeepening.patentImageGenerateStatus,
            detail.designDeepening.patentProductImage,
            detail.designDeepening.patentProductImageWaterMark,
            includeSix,
            includeSixViewShow
        )

        // 3D 效果图
        check3dStatus(detail)

        // Only the first matching branch runs, so one poll is scheduled per update. 3D or six-view
        // generation uses the default delay, viewing images use 60000 ms, and pure background uses
        // 5000 ms.
        when {
            detail.designDeepening.threeDGenerateStatus == "generating" || detail.designDeepening.patentImageGenerateStatus == "generating"
            -> viewModel.checkAndUpdateStatus()

            detail.designDeepening.bloomImageGenerateStatus == "generating"
            -> viewModel.checkAndUpdateStatus(60000L)

            detail.designDeepening.pureBgGenerateStatus == "generating"
            -> viewModel.checkAndUpdateStatus(5000L)
        }

        // A finished 3D result always switches the legend to 2. Otherwise 0 is set only when no
        // value exists yet, so an earlier choice is kept. 0 is not one of the types 1–3.
        if (detail.designDeepening.threeDGenerateStatus == "success")
            viewModel.showLegendType.value = 2
        else if (viewModel.showLegendType.value == null)
            viewModel.showLegendType.value = 0

        // 申请专利按钮区域
        showPatentApplyView(detail)

        // 存证证书区域
        checkCertificates(detail.assetGeneration.certificates)
    }
}
