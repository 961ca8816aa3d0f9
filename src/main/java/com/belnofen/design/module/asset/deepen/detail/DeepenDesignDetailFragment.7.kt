package com.belnofen.design.module.asset.deepen.detail

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideActivity
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailActivity
import com.belnofen.design.module.preview.file.PreviewFileActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.ui.dialog.ImgExamplePopup
import com.belnofen.design.ui.dialog.RealNameAuthPopup
import com.belnofen.design.ui.dialog.SelectDownloadWatermarkImgPopup
import java.util.ArrayList

class DeepenDesignDetailFragment :
    TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {

    companion object {
        fun newInstance() = DeepenDesignDetailFragment()
    }

    private val autoPlayHandler = Handler()
    private var autoPlayRunning = false
    private val autoPlayInterval = 5000L
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            val currentPosition = mCertPreviewPager.currentItem
            val nextPosition = if (currentPosition == mPhotoList.size - 1) 0 else currentPosition + 1
            mCertPreviewPager.setCurrentItem(nextPosition, true)
            smoothScrollToPage(nextPosition)
            // Reposts itself, so the loop keeps running until stopAutoPlay removes the pending
            // callback.
            autoPlayHandler.postDelayed(this, autoPlayInterval)
        }
    }



    private lateinit var mCertPreviewPager: ViewPager2


    private fun showPatentApplyViewProduct(
        detail: DeepenProductDetail,
        fragment: DeepenDesignDetailFragment,
        view: View
    ) {
        // The guide opens only once a six-view image exists. While one is generating, the user is
        // told to wait. Otherwise the generate dialog is offered.
        if (detail.designDeepening.patentProductImage.isNullOrEmpty()) {
            if (detail.designDeepening.patentImageGenerateStatus == "generating") {
                "请等待六面视图生成成功后操作".showToast()
            } else {
                fragment.showApplyPatentGenerateSixViewDialog()
            }
            return
        }
        fragment.activity?.let {
            PatentApplyGuideActivity.start(it, "DeepenDesign", detail.toJson())
        }
    }

    private fun showPatentApplyViewFile(
        fragment: DeepenDesignDetailFragment,
        detail: ParentOrderDetail,
        view: View
    ) {
        fragment.activity?.let {
            // A null file URL is passed as an empty string.
            PreviewFileActivity.start(it, "patent", detail.patentFileUrl.orEmpty(), detail.patentPreviewImage)
        }
    }

    private fun showPatentApplyViewGuard(
        fragment: DeepenDesignDetailFragment,
        detail: DeepenProductDetail,
        view: View
    ) {
        // The pure-background check runs first. If it fails, nothing else here runs, not even the
        // six-view check.
        if (!fragment.checkPureBgStatus()) return

        if (detail.designDeepening.patentProductImage.isNullOrEmpty()) {
            if (detail.designDeepening.patentImageGenerateStatus == "generating") {
                "请等待六面视图生成成功后操作".showToast()
            } else {
                fragment.showApplyPatentGenerateSixViewDialog()
            }
            return
        }

        fragment.activity?.let {
            PatentApplyGuideActivity.start(it, "DeepenDesign", detail.toJson())
        }
    }

    private fun showPatentApplyViewOrder(
        fragment: DeepenDesignDetailFragment,
        orderId: Int,
        view: View
    ) {
        fragment.activity?.let {
            PatentOrderDetailActivity.start(it, orderId)
        }
    }

    private fun showProductPatentExampleDialog() {
        activity?.let {
            XPopup.Builder(requireContext())
                .customHostLifecycle(it.lifecycle)
                .isDestroyOnDismiss(true)
                .isDarkTheme(false)
                .hasShadowBg(false)
                .bgColor(ContextCompat.getColor(requireContext(), com.belnofen.design.infra.base.ui.R.color.color_27292B))
                .asCustom(
                    ImgExamplePopup(
                        it,
                        "外观设计专利证书",
                        R.drawable.bg_product_patent_example
                    )
                )
                .show()
        }
    }

    private fun showQualityType(resolutionLevel: Int?) {
        // Visibility is reset before branching, because level 3 hides the arrow and the list
        // below.
        binding.include3dShow.apply {
            rvUpdateQualityType.gone()
            ivArrowQuality.visible()
            clWorkQuality.visible()
        }

        // Holds only the tiers above the current one. Level 3 leaves it empty.
        val list: ArrayList<QualityType> = arrayListOf()

        // 2 shows VIP and 3 shows SVIP. Any other value, including null, shows the basic tier with
        // both upgrades listed.
        when (resolutionLevel) {
            2 -> {
                list.add(QualityType(3, "SVIP", "面数200万 顶点数100万"))
                binding.include3dShow.layoutWorkQuality.apply {
                    tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_e6ba8d_ffbc78)
                    tvType.text = "VIP"
                    tvQuality.text = "面数150万 顶点数90万"
                }
            }

            3 -> {
                binding.include3dShow.layoutWorkQuality.apply {
                    tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_ff7e00_ff6247)
                    tvType.text = "SVIP"
                    tvQuality.text = "面数200万 顶点数90万"
                }
                binding.include3dShow.apply {
                    rvUpdateQualityType.gone()
                    ivArrowQuality.gone()
                }
            }

            else -> {
                list.apply {
                    add(QualityType(3, "SVIP", "面数200万 顶点数90万"))
                    add(QualityType(2, "VIP", "面数150万 顶点数90万"))
                }
                binding.include3dShow.layoutWorkQuality.apply {
                    tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_b4b4b4_white)
                    tvType.text = "普通"
                    tvQuality.text = "面数50万 顶点数30万"
                }
            }
        }

        setQualityTypeList(
            list,
            binding.include3dShow.layoutWorkQuality,
            binding.include3dShow.rvUpdateQualityType,
            binding.include3dShow.ivArrowQuality
        )
    }

    private fun showRealNameAuthDialog() {
        activity?.let {
            XPopup.Builder(requireContext())
                .customHostLifecycle(it.lifecycle)
                .isDestroyOnDismiss(true)
                .isDarkTheme(false)
                .hasShadowBg(false)
                .bgColor(ContextCompat.getColor(requireContext(), R.color.color_27292B))
                .asCustom(
                    RealNameAuthPopup(
                        requireContext(),
                        this,
                        { phone -> viewModel.requestValidCode(phone) },
                        { name, idNumber, phone, validCode ->
                            viewModel.realNameAuth(name, idNumber, phone, validCode)
                        }
                    )
                )
                .show()
        }
    }

    private fun showSaveActionDialog(url: String?, type: String? = null) {

        activity?.let {
            val options = arrayListOf<String>()
            options.add(it.getString(R.string.dialog_save))
            // Only option 0, the save entry, triggers a download.
            showOperationDialog(options) { pos, _ ->
                if (pos == 0) {
                    checkDownloadWatermarkPic(url, type)
                }
            }
        }
    }

    private fun showSelectDownloadWatermarkImgDialog(url: String?) {
        activity?.let {
            XPopup.Builder(requireContext())
                .customHostLifecycle(it.lifecycle)
                .isDestroyOnDismiss(true)
                .isDarkTheme(false)
                .hasShadowBg(false)
                .bgColor(ContextCompat.getColor(requireContext(), R.color.color_27292B))
                .asCustom(
                    SelectDownloadWatermarkImgPopup(it, url) { type ->
                        if (type == 0) {
                            downloadPic(url)
                        } else {
                            "请先成为会员后下载".showToast()
                            activity?.let {
                                MemberCenterActivity.start(it)
                            }
                        }
                    }
                )
                .show()
        }
    }




    private fun smoothScrollToPage(position: Int) {
        // Child 0 of the ViewPager2 is taken as its inner RecyclerView. If either cast fails, no
        // smooth scroll happens and only setCurrentItem moves the page.
        val pageView = mCertPreviewPager.getChildAt(0) as? RecyclerView
        val layoutManager = pageView?.layoutManager as? LinearLayoutManager
        layoutManager?.apply {
            val smoothScroller = object : LinearSmoothScroller(requireContext()) {}.apply { targetPosition = position }
            startSmoothScroll(smoothScroller)
        }
    }

    private fun startAutoPlay() {
        // Guard against a second start. Without it, two copies of the runnable would be queued and
        // pages would turn twice per interval.
        if (autoPlayRunning) return
        autoPlayRunning = true
        // The first page turn happens one full interval after starting, not immediately.
        autoPlayHandler.postDelayed(autoPlayRunnable, autoPlayInterval)
    }

    private var blinkAnimator: ValueAnimator? = null
    internal fun startBlinkAnimation(view: View) {
        // Pulses alpha between 0.5 and 1 every 1500 ms, reversing and repeating until cancelled.
        val animator = ValueAnimator.ofFloat(0.5f, 1f)
        animator.duration = 1500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE

        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            view.alpha = alpha
        }

        // Only the latest animator is kept. The delayed cancel below acts on whatever this field
        // holds when it runs.
        this.blinkAnimator = animator
        animator.start()

        // After 3000 ms the pulse stops and the view fades out over 500 ms, so it is gone about
        // 3.5 s after the call.
        view.postDelayed({
            blinkAnimator?.cancel()
            view.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    view.gone()
                    // Alpha is reset after hiding, so the view is fully opaque when it is next
                    // made visible.
                    view.alpha = 1f
                }
                .start()
        }, 3000)
    }


    private fun stopAutoPlay() {
        autoPlayRunning = false
        // Clearing the flag lets startAutoPlay post again. removeCallbacks drops any pending turn.
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
    }

    private fun subData() {

        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // are not duplicated on re-creation.
        viewModel.imageCheckResult.observe(viewLifecycleOwner) {
            checkImageShow(it)
        }

        viewModel.deepenProductDetailResult.observe(viewLifecycleOwner) {
            updateDetailUi(it)
        }
        viewModel.showLegendType.observe(viewLifecycleOwner) {
            switchShowLegendType(it)
        }

        // All six generation error streams share one handler.
        viewModel.generateImagePureErrorCode.observe(viewLifecycleOwner, ::handleErrorCode)
        viewModel.generateAllErrorCode.observe(viewLifecycleOwner, ::handleErrorCode)
        viewModel.generate3DErrorCode.observe(viewLifecycleOwner, ::handleErrorCode)
        viewModel.generatePatentImageErrorCode.observe(viewLifecycleOwner, ::handleErrorCode)
        viewModel.generateBloomImageErrorCode.observe(viewLifecycleOwner, ::handleErrorCode)
        viewModel.generateStlErrorCode.observe(viewLifecycleOwner, ::handleErrorCode)

    }

}
