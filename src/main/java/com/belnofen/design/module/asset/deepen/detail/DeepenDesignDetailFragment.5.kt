package com.belnofen.design.module.asset.deepen.detail

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.databinding.ItemWorkQualityTypeBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.collapse
import com.belnofen.design.infra.common.kts.expand
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isVisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.asset.works.detail.WorkQualityTypeRcvAdapter
import com.belnofen.design.ui.dialog.ImgExamplePopup
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import java.util.ArrayList
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {
    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment.
     */
    private val autoPlayHandler = Handler()
    private val autoPlayInterval = 0L          // 自动轮播间隔时间（毫秒）
    /**
     * The runnable only calls scheduleNextAutoPlay, which re-posts this same runnable. The loop
     * runs every autoPlayInterval until autoPlayRunning is false or the adapter has at most one
     * item.
     */
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            scheduleNextAutoPlay()
        }
    }
    private var autoPlayRunning = false
    private lateinit var mCertPreviewPager: ViewPager2 // 预览图的 ViewPager2

    /** 是否在加载中 true: 加载中, false: 加载完成 */
    private var isLoading3dModel = false

    /** 协程Job, 用于取消协程 */
    private var downloadJob: Job? = null

    @Suppress("LocalVariableName", "ClickableViewAccessibility")
    @SuppressLint("ClickableViewAccessibility")
    private fun loadModel(file: String?, format: String? = null, productId: Int?) {
        // A second call while the flag is set is ignored. The touch listener is not replaced and
        // no second download starts.
        if (isLoading3dModel) return
        isLoading3dModel = true
        // Captured once so the touch listener and the coroutine keep using this binding instance.
        val binding = binding
        //初始化 SceneView
        binding.include3dShow.sceneView.setOnTouchListener { v, event ->
            loadModelTouch(binding, v, event)
        }
        // Runs in lifecycleScope, so it is cancelled when the fragment lifecycle is destroyed. The
        // Job is kept so it can also be cancelled earlier.
        downloadJob = lifecycleScope.launch {
            loadModelSuspend(binding, file, this@DeepenDesignDetailFragment, format, productId)
        }
    }

    /**
     * 处理 SceneView 的触摸事件。
     *
     * 根据事件类型用于管理父容器的触摸拦截状态。
     * 当按下时禁止父容器拦截，抬起或取消时恢复拦截。
     * 同时将事件传递给 SceneView 自身处理。
     *
     * @param binding 包含 SceneView 的布局绑定实例
     * @param v 触发事件的 View（即 SceneView）
     * @param event 当前的 MotionEvent 事件对象
     * @return true 表示事件已被消费，不再继续传递
     */
    private fun loadModelTouch(
        binding: FragmentDeepenDesignDetailBinding, v: View?,
        event: MotionEvent
    ): Boolean {
        // Compares the raw action, so multi-pointer actions match neither branch. They only reach
        // the SceneView and leave the intercept state unchanged.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 手指按下：禁止父容器拦截触摸事件，避免与 ViewPager 等滑动冲突
                val layoutParent = v?.parent
                layoutParent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 手指抬起或事件取消：恢复父容器拦截触摸事件权限
                val layoutParent = v?.parent
                layoutParent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // 将触摸事件传递给 SceneView 自身处理（如模型旋转/缩放）
        binding.include3dShow.sceneView.onTouchEvent(event)
        // 消费事件，阻止事件继续向上层传递
        return true
    }

    /**
     * 测量一组质量等级所需的最大宽度。
     * <p>
     * 使用 {@link TextView} 的 {@link android.text.TextPaint} 来测量每个质量文本并取最大值。
     *
     * @param tv  用于获取 {@link android.graphics.Paint} 的文本视图。
     * @param list 所有质量等级列表。
     * @return 最大文本宽度（像素，向下取整）。
     */
    private fun measureMaxQualityWidth(tv: TextView, list: List<QualityType>): Int {
        val paint = tv.paint
        var maxQualityWidth = 0f
        list.forEach {
            val qualityWidth = paint.measureText(it.quality)
            if (qualityWidth > maxQualityWidth) {
                maxQualityWidth = qualityWidth
            }
        }
        // Truncates toward zero, so 57.8px becomes 57px. An empty list gives 0.
        return maxQualityWidth.toInt()
    }

    /**
     * 打开图片选择器，用于在 2D 展示时替换原始预览图。
     *
     * 复用项目中已有的图片选择工具类 {@link PicSelectorUtils}，支持单选、不裁剪、原图返回。
     */
    private fun openImagePicker() {
        activity?.let {
            // Limits the picker to a single image.
            PicSelectorUtils.chooseMultiplePhotoOriginal(it, 1, object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // 取第一张带有真实路径的图片，没有则抛出 NoSuchElementException
                    result?.firstNotNullOf { media ->
                        media?.realPath?.let { imgUrl ->
                            activity?.let { act ->
                                // 先更新 UI
                                ImageLoadUtil.loadRoundCornerImage(act, imgUrl, binding.include2dShow.iv2dResult, 10)
                            }
                            // 在 ViewModel 中检查并上传新图
                            viewModel.checkUploadLocalMedia(imgUrl, binding.tvProductName.text.trim().toString())
                        }
                    }
                }

                override fun onCancel() {
                }

            })
        }
    }

    /**
     * 调度下一次自动轮播动作。
     *
     * 该方法会先移除尚未执行的 `autoPlayRunnable`，然后在延迟 `autoPlayInterval` 毫秒后重新投递它。
     * 当自动轮播被停止（`autoPlayRunning == false`）或当前适配器的条目不超过 1 个时，不再调度。
     */
    private fun scheduleNextAutoPlay() {
        if (!autoPlayRunning) return
        val item = certPagerAdapter.originalSize
        if (item <= 1) return
        // 先清除可能已存在的回调，避免堆积
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
        // 延迟执行下一个切页
        autoPlayHandler.postDelayed(autoPlayRunnable, autoPlayInterval)
    }

    /**
     * 将质量等级列表渲染到指定的 RecyclerView，并在点击某项时更新当前质量选择。
     *
     * 该方法同时负责调整列表容器和包裹 `binding.tvQuality` 的布局宽度。
     *
     * @param qualityTypeList        质量等级数据（按顺序展示）。
     * @param itemWorkQualityTypeBinding 质量类型对应的视图绑定对象。
     * @param rv_qualityTypeList     放置适配器的 `RecyclerView`。
     * @param iv_qualityTypeExpand   展开/收起的箭头图标。
     */
    private fun setQualityTypeList(
        qualityTypeList: List<QualityType>,
        itemWorkQualityTypeBinding: ItemWorkQualityTypeBinding,
        rv_qualityTypeList: RecyclerView,
        iv_qualityTypeExpand: ImageView
    ) {
        itemWorkQualityTypeBinding.root.visible()
        // With an empty list the root is still shown, but it gets no adapter and no click
        // handlers, so it cannot be toggled.
        if (qualityTypeList.isNotEmpty()) {
            val adapter = WorkQualityTypeRcvAdapter()
            rv_qualityTypeList.adapter = adapter
            adapter.submitList(qualityTypeList)

            // Choosing an item collapses the list, turns the arrow back to 0° and applies the
            // chosen quality. A null item is ignored.
            adapter.setOnItemClickListener { itemAdapter, _, position ->
                val currentItem = itemAdapter.getAdapterItem(position) as QualityType?
                currentItem?.let {
                    // After collapsing, the list is hidden only if its height has shrunk to at
                    // most one root height and the root is not already visible.
                    rv_qualityTypeList.collapse { height ->
                        // 收起后：根布局不可见时恢复显示并隐藏列表
                        if (height <= itemWorkQualityTypeBinding.root.height &&
                            itemWorkQualityTypeBinding.root.visibility != View.VISIBLE
                        ) {
                            itemWorkQualityTypeBinding.root.visible()
                            rv_qualityTypeList.gone()
                        }
                    }
                    iv_qualityTypeExpand.animate().rotation(0f).setDuration(300).start()
                    checkUpdateQualityType(it)
                }
            }

            // 使用 measureMaxQualityWidth 计算最大宽度
            val maxQualityWidth = measureMaxQualityWidth(itemWorkQualityTypeBinding.tvQuality, qualityTypeList)
            itemWorkQualityTypeBinding.tvQuality.layoutParams.width = maxQualityWidth
            // Root width is 40dp plus the widest text. At density 3 with a 57px text this is 120 +
            // 57 = 177px.
            itemWorkQualityTypeBinding.root.layoutParams.width = dp2px(40) + maxQualityWidth

            // 统一的点击事件：点击 root 或 icon 都切换展开/收起
            val toggleListener: (View) -> Unit = {
                if (rv_qualityTypeList.visibility == View.GONE) {
                    // Grows to one root-height per item, so 4 items with a 40px root expand to
                    // 160px.
                    rv_qualityTypeList.expand(
                        startHeight = 1,
                        depictHeight = itemWorkQualityTypeBinding.root.height * qualityTypeList.size
                    )
                    iv_qualityTypeExpand.animate().rotation(180f).setDuration(300).start()
                } else {
                    rv_qualityTypeList.collapse { height ->
                        if (height <= itemWorkQualityTypeBinding.root.height &&
                            itemWorkQualityTypeBinding.root.visibility != View.VISIBLE
                        ) {
                            itemWorkQualityTypeBinding.root.visible()
                            rv_qualityTypeList.gone()
                        }
                    }
                    iv_qualityTypeExpand.animate().rotation(0f).setDuration(300).start()
                }
            }

            itemWorkQualityTypeBinding.root.clickNoRepeat {
                toggleListener(it)
            }
            iv_qualityTypeExpand.clickNoRepeat {
                toggleListener(it)
            }
        }
    }

    /**
     * 初始化证书预览 ViewPager
     */
    private fun setupCertPreviewViewPager() {
        mCertPreviewPager = binding.root.findViewById(R.id.vp_cert_preview)
        mCertPreviewPager.visible()
        // 设置预加载页数（保持左右各缓存1页，动画更自然）
        mCertPreviewPager.offscreenPageLimit = 1

        // 绑定适配器
        mCertPreviewPager.adapter = certPagerAdapter

        // 获取内部的 RecyclerView（ViewPager2 本质是 RecyclerView）
        val recyclerView = mCertPreviewPager.getChildAt(0) as? RecyclerView

        // 关键优化：禁用 ViewPager2 内部 RecyclerView 的裁剪，让 padding 生效
        recyclerView?.clipToPadding = false
        // 可选：去除嵌套滑动时的回弹效果
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        // 等待 ViewPager 宽度测量完成后设置动态左侧 padding
        if (recyclerView != null) {
            // Deferred with post because measuredWidth is still 0 before the first layout pass.
            // The attach check skips the padding if the view has already left the window.
            mCertPreviewPager.post {
                if (mCertPreviewPager.isAttachedToWindow) {
                    val viewPagerWidth = mCertPreviewPager.measuredWidth
                    // 设置左侧留白量
                    val paddingValue = (viewPagerWidth - dp2px(50))
                    // 宽度不足时使用固定留白量
                    val calculateValue = if (paddingValue > 0) paddingValue else dp2px(18)
                    recyclerView.setPadding(calculateValue, 0, 0, 0)
                }
            }
        }

        // 设置缩放动画：离中心越远缩放越小（最小 0.85），完全离开中心的页面透明度为 0.85
        mCertPreviewPager.setPageTransformer { page, position ->
            val absPosition = abs(position)
            // Scale falls linearly from 1 at the centre to 0.85 at one page away. For example,
            // position 0.5 gives 0.5 * 0.15 + 0.85 = 0.925. Pages at or beyond one page away stay
            // at 0.85 and also get alpha 0.85, while nearer pages keep full alpha.
            val size = if (absPosition >= 1f) 0.85f else (1 - absPosition) * (1 - 0.85f) + 0.85f
            page.scaleY = size
            page.scaleX = size
            page.alpha = if (absPosition >= 1f) size else 1f
        }
    }

    /**
     * 显示深化设计删除确认对话框
     */
    private fun showDeleteWorkDialog(ideaId: Int) {
        val title = getString(R.string.dialog_confirm_delete_work_title)
        val btn0Text = getString(R.string.dialog_cancel_delete)
        val btn1Text = getString(R.string.dialog_confirm_delete)
        showAlertDialog(
            title = title,
            btn0Text = btn0Text,
            btn1Text = btn1Text,
            onClick = {
                if (it) {
                    // Deletion only happens when the confirm button reports true. Cancel does
                    // nothing.
                    viewModel.deepenDelete(ideaId)
                }
            }
        )
    }

    /**
     * 申请专利证书未生六视图拦截对话框
     */
    private fun showApplyPatentGenerateSixViewDialog() {
        val title = getString(R.string.dialog_apply_patent_certificate)
        val message = getString(R.string.dialog_please_generate_six_view_first_before_applying_patent_certificate)
        val btn0Text = getString(R.string.dialog_generate_later)
        val btn1Text = getString(R.string.dialog_generate_immediately)
        showAlertDialog(
            title = title,
            message = message,
            btn0Text = btn0Text,
            btn1Text = btn1Text,
            onClick = {
                if (it) {
                    // With no ideaId yet, the work is uploaded first with argument 1. Otherwise
                    // patent images are generated for the existing id.
                    if (viewModel.ideaId == null) {
                        viewModel.deepenUpload(1, binding.tvProductName.text.trim().toString())
                    } else {
                        viewModel.generatePatentImage(viewModel.ideaId!!)
                    }
                }
            }
        )
    }

    /**
     * 在模糊视图尚未显示时，以目标视图为模糊源、以背景视图的背景为底色显示模糊视图
     */
    private fun showBlurView(view: BlurView, target: BlurTarget, backgroundView: View, blurRadius: Float = 6f) {
        // Setup only happens while the view is hidden. Calling again while it is visible changes
        // nothing, including the blur radius.
        if (!view.isVisible()) {
            view.setupWith(target).setBlurRadius(blurRadius).setFrameClearDrawable(backgroundView.background)
            val outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
            view.outlineProvider = outlineProvider
            // The rectangular outline plus clipping keeps the blurred content inside the view
            // bounds.
            view.clipToOutline = true
            view.visible()
        }
    }

    /**
     * 显示证书示例对话框
     */
    private fun showCertExampleDialog() {
        activity?.let { activity ->
            val builder = XPopup.Builder(context)
            val lifecycle: Lifecycle = activity.lifecycle
            val info: PopupInfo = builder.Alpha
            info.Nu = lifecycle
            builder.Alpha(true)
            info.Lambda = false
            builder.Gamma()
            info.Mu = false
            info.Iota = ContextCompat.getColor(requireContext(), com.belnofen.design.infra.base.ui.R.color.color_27292B)
            val basePopupView: BasePopupView =
                ImgExamplePopup(activity, "公证存证证明", R.drawable.bg_cert_example)
            // The PopupInfo taken from the builder is assigned to the popup before show, so the
            // values set above apply to it.
            basePopupView.popupInfo = info
            basePopupView.show()
        }
    }

    /**
     * 显示微信支付确认弹窗
     *
     * 提示用户是否已支付，并将用户的选择提交给 ViewModel 刷新支付结果
     */
    private fun showConfirmPayDialog() {
        val title = getString(R.string.dialog_confirm_pay)
        val message = getString(R.string.dialog_confirm_pay_success)
        val btn0Text = getString(R.string.dialog_unpaid)
        val btn1Text = getString(R.string.dialog_paid)
        // Both buttons forward their boolean choice, so the ViewModel refreshes the result even
        // when the user says unpaid.
        showAlertDialog(
            title = title, message = message, btn0Text = btn0Text, btn1Text = btn1Text,
            onClick = {
                viewModel.refreshPayResult("weixin", it)
            }
        )
    }
}
