/*
 * Shows the public detail page for one design work, which can hold a 2D image, a frosted "bloom"
 * image and a 3D model, and lets the user follow the author, like, collect, share, report or reuse
 * it. onViewCreated sets the views up, attaches the listeners and subscribes to the view model's
 * LiveData only when a user is logged in. Each emission of workInfoDetail, followStatus,
 * likeStatus or collectStatus redraws its part of the screen and rebinds the click handlers with
 * the new state. A 3D work starts a model download in lifecycleScope and sits under a blur layer
 * until it loads. The Filament scene is given a linear-space clear colour, and a loaded model is
 * scaled and centred to fit the view.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.filament.Renderer
import com.google.android.filament.gltfio.FilamentInstance
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.enums.PopupAnimation
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding
import com.belnofen.design.deps.service.model.response.ReportOption
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.copyToClipboard
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.isGone
import com.belnofen.design.infra.common.kts.isVisible
import com.belnofen.design.infra.common.kts.setTintColor
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.settings.feedback.HelpFeedbackActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.home.UserHomePageActivity
import com.belnofen.design.ui.dialog.share.ShareHelper
import kotlin.jvm.internal.Ref
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.SceneView
import io.github.sceneview.node.ModelNode
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen state lives in OpenWorkDetailViewModel; the fragment only holds the running animator, the
 * download job and the features adapter, and onDestroyView releases the first two.
 */
class OpenWorkDetailFragment : TIBaseVBFragment<FragmentOpenWorkDetailBinding>() {
    /**
     * Scoped to this fragment, so the detail and status LiveData survive view recreation while the
     * fragment itself lives.
     */
    override val viewModel: OpenWorkDetailViewModel by viewModels()
    /**
     * Set by startBlinkAnimation and cancelled in onDestroyView.
     */
    private var blinkAnimator: ValueAnimator? = null
    /**
     * Holds the coroutine started by loadModel so that onDestroyView can cancel a download that is
     * still running.
     */
    private var downloadJob: Job? = null

    // 特征列表适配器
    private val featuresRcvAdapter: OpenWorkFeaturesRcvAdapter by lazy {
        // Created on first use, when initView attaches it to rvFeatures; updateDetail then submits
        // the merged feature names to it.
        OpenWorkFeaturesRcvAdapter()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOpenWorkDetailBinding {
        // Inflated with attachToRoot false; the base fragment adds the root view to the container
        // itself.
        return FragmentOpenWorkDetailBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        /**
         * Takes no arguments; the work to show is loaded by the view model.
         */
        fun newInstance(): OpenWorkDetailFragment {
            return OpenWorkDetailFragment()
        }
    }

    /**
     * The status bar is made transparent first, so the title bar padding set in initView has
     * something to make room for.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 状态栏设置透明
        statusBarTransparent()
        // The order matters: initView attaches the list adapter and layout before subData's
        // observers can deliver a detail, and initListener reads LiveData values only when a tap
        // happens.
        if (UserAccountManager.isLogin()) {
            initView()
            subData()
            initListener()
        } else {
            // The user gets no view setup at all, and the host activity is finished once the login
            // screen has been started.
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
        }
    }

    /**
     * Each handler goes through clickNoRepeat and reads the view model's current LiveData value at
     * tap time, not a copy taken during setup.
     */
    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            // 点击作者
            llUser.clickNoRepeat {
                // Nothing happens if the detail has not loaded yet.
                viewModel.workInfoDetail.value?.let { detail ->
                    activity?.let {
                        UserHomePageActivity.start(it, detail.userId)
                    }
                }
            }
            // 展示更多操作菜单
            ivMore.clickNoRepeat {
                showMoreOperationPopup()
            }
            // Logged in with a loaded detail: the detail goes out as the USE_IDEA_WORK_DATA event
            // and then HomeActivity starts with argument 1. Logged in but no detail: a toast. Not
            // logged in: the login screen plus a toast.
            tvConfirm.clickNoRepeat {
                activity?.let {
                    if (UserAccountManager.isLogin()) {
                        // The event is posted before HomeActivity starts, so it is already sent by
                        // the time the home screen opens.
                        if (viewModel.workInfoDetail.value != null) {
                            // 携带作品数据跳转到首页
                            "USE_IDEA_WORK_DATA".postEvent(
                                viewModel.workInfoDetail.value
                            )
                            HomeActivity.start(it, 1)
                        } else {
                            showToast("未获取到模板数据")
                        }
                    } else {
                        DefaultLoginActivity.start(it)
                        showToast("请先登录后创作")
                    }
                }
            }
            // The first tap while no QR code is held only requests one. The poster dialog opens on
            // a later tap, once shareQrCode has a value.
            llShare.clickNoRepeat {
                if (viewModel.shareQrCode.value.isNullOrEmpty()) {
                    viewModel.fetchShareQrCode()
                } else {
                    viewModel.workInfoDetail.value?.let {
                        val imgUrl = it.twoDImage?.fileUrl ?: ""
                        val productName = it.productName ?: ""
                        val nickname = it.nickname ?: ""
                        // The non-empty check above is what makes the !! on shareQrCode hold.
                        // Missing image URL, product name or nickname are passed on as empty
                        // strings.
                        showSharePosterDialog(
                            imgUrl,
                            productName,
                            nickname,
                            viewModel.shareQrCode.value!!
                        )
                    }
                }
            }
        }
    }


    /**
     * The window draws under the status bar (see statusBarTransparent), so the title bar and
     * bottom bar are enlarged by the system insets here.
     */
    private fun initView() {
        binding.apply {
            // Example: a 72 px status bar with dp2px(44) equal to 132 px gives clTitle a top
            // padding of 72 px and a height of 204 px. A height of 0 leaves the title bar as laid
            // out.
            val statusHeight = statusBarHeight()
            if (statusHeight > 0) {
                clTitle.setPadding(0, statusHeight, 0, 0)
                clTitle.layoutParams.height = dp2px(44) + statusHeight
            }
            // 设置底部安全区域
            ViewCompat.setOnApplyWindowInsetsListener(llBottom) { v, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom padding changes; the other sides keep their current values.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
                TILog.d("SystemBars:----------systemBars.bottom>>${systemBars.bottom}")
                // The bar grows by the inset too, so the 47 dp content area keeps its full height
                // above the navigation bar.
                binding.llBottom.layoutParams.height = dp2px(47) + systemBars.bottom
                // The insets are returned unconsumed, so views further down the hierarchy still
                // receive them.
                windowInsets
            }
            // 空状态视图
            layoutError.apply {
                // This error layout is the one showErrorTips reveals; its action button just
                // closes the screen.
                ivEmpty.setImageResource(R.drawable.ic_empty_work_not_found)
                tvAction.apply {
                    visible()
                    text = "查看其他"
                    clickNoRepeat {
                        activity?.finish()
                    }
                }
            }

            // A Flexbox layout lets feature tags wrap onto new lines the way words do.
            rvFeatures.layoutManager = FlexboxLayoutManager(context)
            // The bottom padding of 15 dp supplies the space under the last row, because per-item
            // bottom offsets are kept at 0.
            rvFeatures.setPadding(rvFeatures.paddingLeft, rvFeatures.paddingTop, rvFeatures.paddingRight, dp2px(15))
            // Every item gets an 8 dp top gap and a 15 dp left gap. Only the item at the last
            // position also gets a 15 dp right gap.
            rvFeatures.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Views that are being removed or animated can report NO_POSITION; they keep
                    // zero offsets.
                    val position = parent.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        outRect.top = dp2px(8)
                        outRect.left = dp2px(15)
                        // flexItemCount is taken from the layout manager. With 5 items it is 5, so
                        // only position 4 receives the right margin; when the cast fails the count
                        // is 0 and no item matches.
                        val totalSpanCount =
                            (parent.layoutManager as? FlexboxLayoutManager)?.flexItemCount ?: 0

                        outRect.right =
                            if (position == totalSpanCount - 1) dp2px(15) else 0  // 最后一个占位右侧边距

                        // The space under the last row is the list's bottom padding, set with the layout manager:
                        // rows are not known yet while the items are measured.
                        outRect.bottom = 0
                    }
                }
            })
            rvFeatures.adapter = featuresRcvAdapter
            // Clears any view animation set on the list.
            rvFeatures.animation = null
        }
    }

    /**
     * Sets the text, then makes a long press copy whatever the view shows at that moment and
     * confirm with a toast. Returning true consumes the long press.
     */
    private fun inputParameterSetTextAndCopy(view: TextView, value: String) {
        view.text = value
        view.setOnLongClickListener {
            // 复制到剪切板
            view.text.toString().copyToClipboard()
            showToast("复制成功")
            true
        }
    }

    /**
     * Touch events go straight to the scene view for model gestures, and the download runs in
     * lifecycleScope with its job kept so it can be cancelled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun loadModel(fileUrl: String?, fileName: String? = null) {
        // The binding is captured once, so the coroutine and its callbacks all work on the binding
        // that existed when the load started.
        val binding = this.binding
        binding.sceneView.apply {
            setOnTouchListener { v, event ->
                when (event.action) {
                    // From touch-down until up or cancel, the parent containers are told not to
                    // intercept, so a drag turns the model instead of scrolling the page.
                    MotionEvent.ACTION_DOWN -> v.parent?.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(
                        false
                    )
                }
                // Inside apply this is the scene view's own onTouchEvent. The listener returns
                // true whatever that call returns, so the event is always consumed here.
                onTouchEvent(event)
                true
            }
        }

        downloadJob = lifecycleScope.launch {
            // downloadModelSuccess gets the URL, the binding, this fragment and the file name; its
            // boolean result alone picks the branch below.
            if (downloadModelSuccess(fileUrl, binding, this@OpenWorkDetailFragment, fileName)) {
                binding.llLoading3d.gone()
                binding.blurView3d.gone()
                // 设置主舞台颜色
                binding.sceneView.post {
                    // Posted to the scene view's queue, so the Filament clear colour is set on a
                    // later main-thread pass.
                    setBackgroundColorWithColor(Color.parseColor("#414345"))
                }
            } else {
                // On failure the blur is removed and the shared error view shows the message,
                // which also hides the author header.
                binding.blurView3d.gone()
                showErrorTips("模型加载失败！")
            }
        }
    }

    /**
     * The blur is only set up while the layer is not visible, so calling this again during a load
     * does not rebuild it.
     */
    private fun showBlurView3D() {
        binding.apply {
            // 模型加载期间展示模糊层
            if (!blurView3d.isVisible()) {
                // The blur is taken from blurTarget3d with radius 6, and iv2dResult's background
                // is drawn as the frame behind the blurred content.
                blurView3d.setupWith(blurTarget3d)
                    .setBlurRadius(6f)
                    .setFrameClearDrawable(iv2dResult.background)
                // Gives the layer a rounded outline with 10 dp corners that follows the view's
                // current size.
                val outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, dp2px(10).toFloat())
                    }
                }
                blurView3d.outlineProvider = outlineProvider
                // Without clipping, the outline would only shape the shadow and the blurred
                // content would keep square corners.
                blurView3d.clipToOutline = true
                blurView3d.visible()
            }
        }
    }

    /**
     * The author avatar, name, follow button and more menu are made invisible rather than gone, so
     * the title bar keeps its layout. An empty message falls back to the default text below.
     */
    private fun showErrorTips(error: String) {
        binding.apply {
            rivUserAvatar.invisible()
            tvUserName.invisible()
            tvFollowStatus.invisible()
            ivMore.invisible()
            layoutError.root.visible()
            // Both loadErrorTips and the private-work branch of updateDetail end up here.
            layoutError.tvEmptyText.text =
                error.ifEmpty { "作品暂时不可查看" }
        }
    }


    /**
     * Every observer uses viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again if the view is recreated.
     */
    private fun subData() {
        viewModel.apply {
            // 更新作品信息
            workInfoDetail.observe(viewLifecycleOwner) {
                // The whole detail section is rebuilt on every emission.
                updateDetail(it)
            }
            // 加载错误
            loadErrorTips.observe(viewLifecycleOwner) {
                showErrorTips(it)
            }

            //更新关注状态
            followStatus.observe(viewLifecycleOwner) {
                updateFollowStatus(it)
            }
            // 更新点赞状态
            likeStatus.observe(viewLifecycleOwner) {
                this@OpenWorkDetailFragment.updateLikeStatus(it)
            }
            // 更新收藏状态
            collectStatus.observe(viewLifecycleOwner) {
                this@OpenWorkDetailFragment.updateCollectStatus(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail(detail: WorkInfoDetail) {
        binding.apply {
            // 非公开的作品
            if (detail.isPublic == 0) {// 非公开
                // isPublic equal to 0 counts as hidden. Any other value is drawn normally.
                showErrorTips("作品已被作者隐藏，看看其他的吧...")
                // 发送作品隐藏事件
                "WORK_HIDDEN".postEvent(detail.id)
                // Returning early leaves every view below in whatever state an earlier emission or
                // the layout gave it.
                return
            }
            rivUserAvatar.visible()
            tvUserName.visible()
            // 是自己则不展示
            if (UserAccountManager.getUserCenterInfo()?.id==detail.userId){
                // The follow button is hidden only when the logged-in user's id equals the work's
                // userId.
                tvFollowStatus.gone()
            }else{
                tvFollowStatus.visible()
            }
            ivMore.visible()
            layoutError.root.gone()

            // Stays empty when the activity is null or when there is neither a bloom image nor a
            // 3D preview. An empty value hides the whole preview selector further down.
            var workType = ""  // 作品预览类型：2d、3d
            activity?.let { fragmentActivity ->
                //磨砂效果图
                val bloomImage = detail.bloomImageWatermark ?: detail.bloomImage
                // Preference goes to the watermarked bloom image for display. If neither bloom
                // field is set, the bloom tab stays hidden.
                if (bloomImage != null) {
                    //加载磨砂预览图
                    ImageLoadUtil.loadImage(bloomImage, rivBloomPreview)
                    // This is the bloom result image in the main area; updateSelectedWork(3) is
                    // what shows it.
                    ImageLoadUtil.loadRoundCornerImage(fragmentActivity, bloomImage, ivBloomResult, 10)
                    // Setting this to "2d" makes the 2D tab selected first. The 3D block below
                    // replaces it with "3d" when a model exists.
                    workType = "2d"
                    viewLineBloom.visible()
                    llBloom.visible()
                    // Taps are ignored while the 3D loading indicator is showing.
                    ivBloomResult.clickNoRepeat {
                        if (llLoading3d.isVisible()) return@clickNoRepeat
                        // 创建单个预览
                        val previewImages = ArrayList<PreviewImage>()
                        // The full-size preview prefers the unwatermarked bloom image and passes
                        // the watermarked URL as the second field.
                        val imageUrl = detail.bloomImage ?: detail.bloomImageWatermark ?: ""
                        previewImages.add(PreviewImage(imageUrl, detail.bloomImageWatermark))
                        // The transition name equals the image URL used for the thumbnail, which
                        // ties the shared-element animation to this view.
                        ivBloomResult.transitionName = bloomImage
                        // 跳转到大图预览界面
                        PreviewImagesActivity.startSharedElement(
                            fragmentActivity,
                            ivBloomResult,
                            ivBloomResult.transitionName,
                            previewImages.toJson(),
                            0
                        )
                    }
                }

                // 2d图片
                detail.twoDImage?.let { fileInfo ->
                    val fileUrl = fileInfo.filePreviewUrl ?: fileInfo.fileUrl
                    // The small tab thumbnail prefers the preview URL, while the large result
                    // image below prefers the watermarked URL; each falls back to fileUrl.
                    ImageLoadUtil.loadImage(fileUrl, riv2dPreview)
                    ll2d.visible()
                    // Also used as the transition name when this image is opened full size.
                    val imgUrl = fileInfo.fileWatermarkUrl ?: fileInfo.fileUrl
                    ImageLoadUtil.loadRoundCornerImage(fragmentActivity, imgUrl, iv2dResult, 10)

                    // Same rules as the bloom image: ignored while loading, one image, opened with
                    // a shared-element transition at index 0.
                    iv2dResult.clickNoRepeat {
                        if (llLoading3d.isVisible()) return@clickNoRepeat
                        // 创建单个预览
                        val previewImages = ArrayList<PreviewImage>()
                        previewImages.add(PreviewImage(fileInfo.fileUrl, fileInfo.fileWatermarkUrl))
                        iv2dResult.transitionName = imgUrl
                        // 跳转到大图预览界面
                        PreviewImagesActivity.startSharedElement(
                            fragmentActivity,
                            iv2dResult,
                            iv2dResult.transitionName,
                            previewImages.toJson(),
                            0
                        )
                    }
                    // 3D 预览图片
                    if (detail.mediaType==2&&detail.threeDModel!=null) {
                        // The 3D tab thumbnail reuses the 2D file's preview image. No 3D tab is
                        // shown when twoDImage is null, even if a model exists.
                        val filePreviewUrl = fileInfo.filePreviewUrl ?: fileInfo.fileUrl
                        ImageLoadUtil.loadImage(filePreviewUrl, riv3dPreview)
                        // With workType "3d" no tab is selected during setup, so which panel is
                        // visible depends on the layout and the model loader.
                        workType = "3d"
                        viewLine3d.visible()
                        ll3d.visible()
                    }
                }
            }
            // 设置3D模型
            if (detail.mediaType==2&&detail.threeDModel!=null) { // 3d模型数据
                // 显示模型框
                showBlurView3D()
                // The blur layer goes up first, so it covers the model area while the download
                // runs.
                loadModel(detail.threeDModel!!.fileUrl, detail.threeDModel!!.fileName)
                // 获取并显示证书编号
                val certificates = detail.certificates
                    ?.lastOrNull { it.notarizationType == 1 && !it.storageNo.isNullOrEmpty() }
                    ?.storageNo  // 2D证书
                // For each type, lastOrNull keeps the last entry in list order that has a storage
                // number. Type 1 is labelled 2D and type 2 is labelled 3D.
                val productCerts = detail.certificates
                    ?.lastOrNull { it.notarizationType == 2 && !it.storageNo.isNullOrEmpty() }
                    ?.storageNo  // 3D证书

                // Both present: two lines. Only one present: it goes into tv2dCerNo with its own
                // label. Neither: both text views keep their previous text and visibility.
                if (!certificates.isNullOrEmpty() && !productCerts.isNullOrEmpty()) {
                    // 两种证书都存在 - 2行显示
                    binding.tv2dCerNo.text = "2D证书编号：$certificates"  // 2D证书
                    binding.tv2dCerNo.visible()
                    binding.tv3dCerNo.text = "3D证书编号：$productCerts" // 3D证书
                    binding.tv3dCerNo.visible()
                } else if (!certificates.isNullOrEmpty()) {
                    // 只有2D证书 - 1行显示
                    binding.tv2dCerNo.text = "2D证书编号：$certificates"
                    binding.tv2dCerNo.visible()
                } else if (!productCerts.isNullOrEmpty()) {
                    // 只有3D证书 - 1行显示
                    binding.tv2dCerNo.text = "3D证书编号：$productCerts"
                    // tv2dCerNo is reused here so that a lone 3D number sits on the first line.
                    binding.tv2dCerNo.visible()
                }
            } else {// 非3D作品，隐藏模型区域
                // Without a model, the 3D number line and the model card are hidden, and the 2D
                // number shows "-" when no type-1 certificate has a storage number.
                binding.tv3dCerNo.gone()
                binding.mcvModel.gone()
                val certificates = detail.certificates
                    ?.lastOrNull { it.notarizationType == 1 && !it.storageNo.isNullOrEmpty() }
                    ?.storageNo ?: "-"
                binding.tv2dCerNo.text = "证书编号：$certificates"
                binding.tv2dCerNo.visible()
            }

            // The tab click handlers are bound only when at least one preview type exists.
            if (workType.isNotEmpty()) {
                llWorkPreview.visible()
                viewLinePreview.visible()
                // Only the "2d" case selects a tab during setup. Example: a bloom image with
                // mediaType 1 gives "2d", so the 2D tab is highlighted.
                if (workType == "2d") {
                    updateSelectedWork(1)
                }
                // Tab numbers map to the modes of updateSelectedWork: 1 for 2D, 2 for 3D, 3 for
                // bloom.
                ll2d.clickNoRepeat {
                    updateSelectedWork(1)
                    if (mcvModel.isVisible()) mcvModel.gone()
                }
                ll3d.clickNoRepeat {
                    updateSelectedWork(2)
                }
                llBloom.clickNoRepeat {
                    updateSelectedWork(3)
                }
            } else {
                llWorkPreview.gone()
                viewLinePreview.gone()
            }

            // The avatar is loaded with the application context and shows the default placeholder
            // until it arrives.
            ImageLoadUtil.loadImage(
                OneDesignApplication.instance,
                detail.avatar,
                rivUserAvatar,
                R.drawable.bg_default_placeholder
            )

            // The name and counters are filled from the same detail each time it is emitted.
            tvUserName.text = detail.nickname
            tvWorkName.text = detail.productName
            tvCategory.text = detail.productName
            // A null styleName is formatted into the string as the text "null".
            tvStyleName.text = " ｜ ${detail.styleName}"
            tvUsageCount.text = "模版被使用${detail.beUsedNum}次"
            // No experience text leaves tvExperience unchanged.
            detail.creationExperience?.let { experience ->
                val leadingMarginSpan = LeadingMarginSpan.Standard(
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 13.0F, resources.displayMetrics
                    )
                        .toInt() * tvExperienceTag.text.length), 0
                )
                // Only the first line is indented, by the pixel size of 13 sp multiplied by the
                // number of characters in tvExperienceTag. Example: a 4-character tag where 13 sp
                // is 39 px gives 156 px. Later lines start at 0.
                val interactionRequirement = SpannableString(experience)
                interactionRequirement.setSpan(
                    leadingMarginSpan,
                    0,
                    experience.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The span covers the whole text, and the indent is measured from
                // tvExperienceTag's text at the moment this runs.
                tvExperience.text = interactionRequirement
            }
            //特征更新
            val productFeatureList =
                detail.productFeatureList?.map { it.featureName } ?: ArrayList()
            // A null list on either side counts as empty, so the adapter always gets a list.
            val customFeatureList = detail.customFeatureList ?: emptyList()
            // Product feature names come first, then custom features, and duplicates are kept.
            val resultFeatures = productFeatureList + customFeatureList
            // The adapter receives the merged list in that order.
            featuresRcvAdapter.submitList(resultFeatures)
            // 设置参数信息
            // 1. 处理产品参数
            val productParams = detail.paramValueList?.map {
                "${it.paramName}:${it.paramValue}"
            } ?: emptyList()

            // 2. 处理自定义参数
            val customParams = detail.customParamList ?: emptyList<String>()

            // 3. 合并所有参数
            val allParams = productParams + customParams

            // 4. 设置显示（逗号分隔）
            inputParameterSetTextAndCopy(view = tvParameters,value = allParams.joinToString("，"))

            // 二次修改使用
            if (detail.allowRemake == 1) {
                // Only allowRemake equal to 1 enables the use-template button. Any other value
                // disables it and shows the "not allowed" tip.
                tvConfirm.isEnabled = true
                tvUseLimitTips.text = "此设计作品已拥有公证存证证书\n未经作者同意 请勿用作商业用途"
            } else {
                tvConfirm.isEnabled = false
                tvUseLimitTips.text = "此作者暂未允许使用该作品模版\n"
            }
            // 更新点赞等状态
            tvLikeCount.text = detail.likeCount.toString()
            // Counts are shown as raw numbers without any formatting.
            tvCollectCount.text = detail.collectCount.toString()
            tvShareCount.text = detail.shareCount.toString()
        }
    }

    /**
     * Each followStatus emission restyles the button and replaces its click handler, so a tap
     * always acts on the latest state.
     */
    private fun updateFollowStatus(follow: Boolean) {
        binding.apply {
            activity?.let {
                // The colours need a context, so they are applied only while an activity is
                // attached. The click handler is bound either way.
                if (follow) {
                    tvFollowStatus.text = "已关注"
                    tvFollowStatus.setBackgroundResource(R.drawable.shape_radius20_stoke_b4b4b4)
                    tvFollowStatus.setTextColor(ContextCompat.getColor(it, R.color.color_B4B4B4))
                } else {
                    tvFollowStatus.text = "关注"
                    tvFollowStatus.setBackgroundResource(R.drawable.shape_radius20_stoke_ff7e00)
                    tvFollowStatus.setTextColor(ContextCompat.getColor(it, R.color.color_FF7E00))
                }
            }

            // Unfollowing goes through a confirmation dialog; following is sent right away.
            tvFollowStatus.clickNoRepeat {
                if (follow) { // 取消关注操作，重新确认
                    showUnFollowConfirmDialog()
                } else {// 关注
                    viewModel.updateUserFollowStatus(true)
                }
            }
        }
    }

    /**
     * The count comes from workInfoDetail, not from like, so it changes only when the view model
     * updates that detail.
     */
    private fun updateLikeStatus(like: Boolean) {
        binding.let {
            // 点赞数量
            val work = viewModel.workInfoDetail.value
            if (work != null) {
                val likeCount = work.likeCount
                // Only the colour tells liked apart from not liked: orange for liked, light grey
                // for not liked.
                it.tvLikeCount.text = likeCount.toString()
            }
            // 点赞状态，仅变换颜色色值
            if (like) { // 已点赞，再次点击为取消点赞
                it.tvLikeCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FF7E00
                    )
                )
                it.ivLikeStatus.setTintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FF7E00
                    )
                )
            } else { // 未点赞，再次点击为点赞
                it.tvLikeCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_D9D9D9
                    )
                )
                it.ivLikeStatus.setTintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_D9D9D9
                    )
                )
            }
            // 点赞的点击事件
            it.llLike.clickNoRepeat {
                // Sends the opposite of the state captured when this handler was bound. The next
                // likeStatus emission binds a new handler.
                viewModel.updateLikeStatus(!like)
            }
        }
    }

    /**
     * Works the same way as updateLikeStatus, but on collectCount and collectStatus.
     */
    private fun updateCollectStatus(collect: Boolean) {
        binding.let {
            // 收藏数量
            val work = viewModel.workInfoDetail.value
            // If the detail has not loaded yet, the count text is left unchanged.
            if (work != null) {
                val collectCount = work.collectCount
                it.tvCollectCount.text = collectCount.toString()
            }
            // 收藏状态，仅变换颜色色值
            if (collect) { // 已收藏，再次点击为取消收藏
                it.tvCollectCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FF7E00
                    )
                )
                it.ivCollectStatus.setTintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FF7E00
                    )
                )
            } else { // 未收藏，再次点击为收藏
                it.tvCollectCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_D9D9D9
                    )
                )
                it.ivCollectStatus.setTintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_D9D9D9
                    )
                )
            }
            // 收藏的点击事件
            it.llCollect.clickNoRepeat {
                // Sends the opposite of the captured collect state.
                viewModel.updateCollectStatus(!collect)
            }
        }
    }

    /**
     * 显示闪烁动画，3秒后淡出并隐藏
     * @param targetView 要执行闪烁的视图
     */
    fun startBlinkAnimation(targetView: View) {
        // 创建透明度动画
        val animator = ValueAnimator.ofFloat(0.5f, 1.0f)
        // One pass from 0.5 to 1.0 takes 1500 ms and REVERSE plays it back, so the 3000 ms stop
        // below falls after one full fade-in and fade-out.
        animator.duration = 1500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        // The animated value is written straight into the view's alpha.
        animator.addUpdateListener { anim ->
            targetView.alpha = anim.animatedValue as Float
        }

        // 保存引用以便取消
        blinkAnimator = animator
        // Starting the animator after storing it means onDestroyView can cancel it from the first
        // frame.
        animator.start()

        // 在总时长后停止动画
        targetView.postDelayed({
            // After 3000 ms the loop stops and the view fades from its current alpha to 0 over 500
            // ms.
            blinkAnimator?.cancel()
            targetView.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    // The view is removed from layout first, and its alpha is then put back to 1,
                    // so a later visible() shows it fully opaque.
                    targetView.gone()
                    targetView.alpha = 1f // 重置透明度
                }
                .start()
        }, 3000)
    }


    /**
     * 1 highlights 2D, 2 highlights 3D and 3 highlights bloom: the chosen tab gets orange text and
     * border, the others white text and a dark border. Other values do nothing.
     */
    fun updateSelectedWork(index: Int) {
        binding.apply {
            // Tab switches are ignored while the 3D loader is showing.
            if (llLoading3d.isVisible()) return

            when (index) {
                // The 2D result shows through blurTarget3d, the bloom image is removed and the
                // model card is hidden.
                1 -> {
                    blurTarget3d.visible()
                    ivBloomResult.gone()
                    if (mcvModel.isVisible()) {
                        mcvModel.gone()
                    }
                    // 2D
                    tv2d.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_FF7E00
                        )
                    )
                    riv2dPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_FF7E00
                        )
                    )
                    // 磨砂
                    tvBloom.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_white
                        )
                    )
                    rivBloomPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_27292B
                        )
                    )
                    // 3D
                    tv3d.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_white
                        )
                    )
                    riv3dPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_27292B
                        )
                    )
                }
                // The model card is shown only once both it and the blur layer are gone, which
                // means the model has finished loading and no card is up yet.
                2 -> {
                    ivBloomResult.gone()
                    blurTarget3d.visible()
                    // While the blur layer is still visible the card stays hidden, so a tap during
                    // loading just moves the highlight.
                    if (mcvModel.isGone() && blurView3d.isGone()) {
                        mcvModel.visible()
                    }
                    // 2D
                    tv2d.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_white
                        )
                    )
                    riv2dPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_27292B
                        )
                    )
                    // 磨砂
                    tvBloom.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_white
                        )
                    )
                    rivBloomPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_27292B
                        )
                    )
                    // 3D
                    tv3d.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_FF7E00
                        )
                    )
                    riv3dPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_FF7E00
                        )
                    )
                }
                3 -> {
                    // The bloom image is shown on its own; blurTarget3d becomes invisible rather
                    // than gone, so the layout keeps its space.
                    ivBloomResult.visible()
                    blurTarget3d.invisible()
                    if (mcvModel.isVisible()) {
                        mcvModel.gone()
                    }
                    // 2D
                    tv2d.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_white
                        )
                    )
                    riv2dPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_27292B
                        )
                    )
                    // 磨砂
                    tvBloom.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_FF7E00
                        )
                    )
                    rivBloomPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_FF7E00
                        )
                    )
                    // 3D
                    tv3d.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_white
                        )
                    )
                    riv3dPreview.setBorderColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_27292B
                        )
                    )
                }
                else -> {

                }
            }


        }
    }


    /**
     * 展示更多操作
     */
    private fun showMoreOperationPopup() {
        // Popup results are matched by these exact labels, so any label changed here must also be
        // changed in the when below.
        val more = ArrayList<String>().apply {
            add("意见反馈")
            add("作品举报")
        }
        // The popup is anchored to the more button and scrolls down into view.
        showAttachOperationDialog(binding.ivMore, more, null, PopupAnimation.ScrollAlphaFromTop) { _, result ->
            when (result) {
                "意见反馈" -> {
                    activity?.let {
                        // 跳转到意见反馈界面
                        HelpFeedbackActivity.start(it)
                    }
                }

                "作品举报" -> {
                    // Report reasons are fetched only once and then reused from the view model's
                    // cached list.
                    if (viewModel.reportOptions.isEmpty()) {
                        // When the list is empty, the picker opens from the callback of
                        // initReportOption.
                        viewModel.initReportOption { reportOptions ->
                            showSelectParameterDialog(reportOptions)
                        }
                    } else {
                        showSelectParameterDialog(viewModel.reportOptions)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Shown only after reportProduct reports success.
     */
    private fun showReportSuccessDialog() {
        showAlertDialog(
            titleStr = getString(R.string.dialog_report_success),
            sequence = getString(R.string.dialog_report_product_success_tips),
            confirmStr = getString(R.string.dialog_confirm),
        )
    }

    /**
     * An empty list shows a toast and opens no picker.
     */
    private fun showSelectParameterDialog(list: List<ReportOption>) {
        if (list.isEmpty()) {
            showToast("获取举报配置为空，请稍后重试")
            return
        }
        // Labels are built in list order, so the picked index maps straight back to the same
        // ReportOption.
        val itemArray = list.map { it.reportName }
        showPickerOptionDialog(
            title = "请选择举报原因",
            operationList = itemArray,
            clickPos = { index, _ ->
                if (list.size > index) {
                    // The index is bounds-checked first; a failed report shows nothing.
                    viewModel.reportProduct(list[index].reportId) { isSuccess ->
                        if (isSuccess) {
                            showReportSuccessDialog()
                        }
                    }
                }
            })
    }


    /**
     * 显示分享
     */
    private fun showSharePosterDialog(
        imgUrl: String,
        productName: String,
        nickname: String,
        qrCodeUrl: String
    ) {
        // 先初始化分享的视图内容
        val customPoster = Ref.ObjectRef<View?>()
        // Both listeners get the same customPoster holder, so a view stored in it by one can be
        // read by the other.
        ShareHelper.showShareViewPosterDialog(
            this,
            R.layout.layout_share_product_work_poster,
            SharePosterStubListener(customPoster, imgUrl, qrCodeUrl, nickname, productName),
            SharePosterPlatSelectedListener(customPoster, this, nickname, productName, imgUrl)
        )
    }

    /** Tells the user the share was cancelled. */
    fun notifyShareCancelled() {
        // Public, so code outside this fragment can show the cancel message.
        showToast("已取消分享")
    }

    /**
     * Unfollowing is sent only when the user confirms; cancelling changes nothing.
     */
    private fun showUnFollowConfirmDialog() {
        activity?.let {
            // Strings are read from the activity, which is available only while the fragment is
            // attached.
            showAlertDialog(
                titleStr = it.getString(R.string.dialog_kindly_reminder),
                sequence = it.getString(R.string.confirm_unfollow_user),
                cancelStr = it.getString(R.string.dialog_cancel),
                confirmStr = it.getString(R.string.dialog_confirm)
            ) { confirm ->
                if (confirm){
                    // After this, followStatus is expected to emit false, which rebinds the button
                    // through updateFollowStatus.
                    viewModel.updateUserFollowStatus(false)
                }
            }
        }
    }

    /**
     * Nothing is configured when no activity is attached.
     */
    fun statusBarTransparent() {
        activity?.let {
            // init() applies the settings, so it has to come after every setter in this block.
            ImmersionBar.with(this).run {
                statusBarColor(R.color.color_transparent)// 改变状态栏的颜色
                autoDarkModeEnable(false)
                statusBarDarkFont(true)// 改变状态栏字体颜色
                // With false the content draws under the status bar, which is why initView pads
                // clTitle by the status bar height.
                fitsSystemWindows(false)// 状态栏是否悬浮在界面上，true为不悬浮，false为悬浮
                navigationBarColor(R.color.color_transparent)// 改变导航栏的颜色
                init()
            }
        }
    }

    /**
     * Cancelling the animator and the download before super means neither outlives the view it
     * touches.
     */
    override fun onDestroyView() {
        blinkAnimator?.cancel()
        blinkAnimator = null
        downloadJob?.cancel()
        downloadJob = null
        super.onDestroyView()
    }


    /**
     * 设置背景色
     */
    fun setBackgroundColorWithColor(@ColorInt color: Int) {
        // Filament clears the frame to this colour before drawing the scene, so it shows as the
        // stage background.
        val renderer = binding.sceneView.renderer
        // FloatArray provides component functions, so the four channels can be unpacked in order.
        val (r, g, b, a) = convertToLinearSpace(color)
        // clear must be true, or the clear colour is not used and the previous contents stay.
        renderer.clearOptions = Renderer.ClearOptions().apply {
            clear = true
            clearColor = floatArrayOf(r, g, b, a)
        }
        // 移除可能的天空盒影响
        binding.sceneView.scene.skybox = null
    }

    // 辅助函数：ARGB转线性空间float数组
    fun convertToLinearSpace(@ColorInt color: Int): FloatArray {
        // Each channel is divided by 255 into the 0 to 1 range. Alpha is already linear and is
        // returned as it is.
        val a = Color.alpha(color) / 255f
        var r = Color.red(color) / 255f
        var g = Color.green(color) / 255f
        var b = Color.blue(color) / 255f

        // sRGB转Linear色彩空间转换（Filament要求Linear空间）
        r = if (r <= 0.04045f) r / 12.92f else ((r + 0.055f) / 1.055f).pow(2.4f)
        // The standard sRGB transfer curve. Example: 128/255 ≈ 0.502 gives ((0.502 + 0.055) /
        // 1.055)^2.4 ≈ 0.216, while 10/255 ≈ 0.039 is at or below 0.04045 and becomes 0.039 /
        // 12.92 ≈ 0.003.
        g = if (g <= 0.04045f) g / 12.92f else ((g + 0.055f) / 1.055f).pow(2.4f)
        b = if (b <= 0.04045f) b / 12.92f else ((b + 0.055f) / 1.055f).pow(2.4f)
        // The order is red, green, blue, alpha, which is what setBackgroundColorWithColor unpacks.
        return floatArrayOf(r, g, b, a)
    }

    /**
     * 真正展示模型
     */
    fun showModelInstance(modelInstance: FilamentInstance) {
        // Sets the stage colour, wraps the loaded Filament instance in a node, adds it to the
        // scene and fits it with scale factor 1.0, so the model spans the full smaller side of the
        // visible area.
        setBackgroundColorWithColor(Color.parseColor("#414345"))
        val binding = this.binding
        // The node is created directly from the already loaded instance; no further loading
        // happens here.
        val modelNode = ModelNode(modelInstance)
        // 添加模型到场景中
        binding.sceneView.addChildNode(modelNode)
        // 调整模型的位置和比例
        adaptiveCenterAndScaleModel(modelNode,binding.sceneView,1.0f)
        // 延迟显示模型
        binding.sceneView.postDelayed({
            // After 150 ms the model card is shown and the blur layer is removed. Removing the
            // blur is also what lets updateSelectedWork(2) show the card later.
            binding.mcvModel.visible()
            binding.blurView3d.gone()
        }, 150)
    }


    /**
     *
     * 自适应模型大小，平移等
     */
    fun adaptiveCenterAndScaleModel(
        modelNode: ModelNode,
        sceneView: SceneView,
        scaleFactor: Float = 0.75f // 模型占可视区域的比例
    ): Triple<Float, Float, Float>? { // 返回 (缩放比例, 模型最大尺寸, 目标尺寸)

        // The bounding box is read before the try, so only failures after this line are turned
        // into a null result.
        val box = modelNode.boundingBox

        // A vertical field of view of 35° is assumed, not read from the camera. The largest model
        // extent is scaled to scaleFactor times the smaller visible side, and the box centre is
        // moved to the origin. The catch handles only thrown exceptions: float division by zero
        // gives Infinity or NaN instead.
        return try {
            // 1. 获取模型包围盒
            val center = box.center
            val halfExtent = box.halfExtent
            // Box halfExtent holds half sizes on x, y and z, so doubling them gives the full
            // width, height and depth.
            val width = halfExtent[0] * 2
            val height = halfExtent[1] * 2
            val depth = halfExtent[2] * 2

            // 2. 找到模型最大尺寸维度
            val modelMaxDimension = maxOf(width, height, depth)

            // The box is measured in the model's own units, before the scale set below.
            TILog.d(
                "ModelAdjustment",
                "模型尺寸: ${width}×${height}×${depth}, 最大维度: $modelMaxDimension"
            )

            // 3. 计算SceneView的屏幕参数
            val screenWidth = sceneView.width.toFloat()
            // The aspect ratio is width divided by height. Example: a 500×1000 view gives 0.5.
            val screenHeight = sceneView.height.toFloat()
            // This value is logged nowhere and does not feed into the fit.
            val screenMinDimension = min(screenWidth, screenHeight)
            // A taller-than-wide view gives a ratio below 1, so the visible width becomes the
            // limiting side.
            val aspectRatio = screenWidth / screenHeight

            TILog.d(
                "ModelAdjustment",
                "SceneView: ${screenWidth}×${screenHeight}, 宽高比: $aspectRatio"
            )

            // 4. 获取相机与模型的距离
            val cameraNode = sceneView.cameraNode

            // The distance uses the node's world position from before this method moves it.
            val cameraLoc = cameraNode.worldPosition
            val worldPos = modelNode.worldPosition
            // Straight-line distance between camera and model. Example: a camera at (0,0,4) with
            // the model at the origin gives 4.
            val distance = sqrt(
                (cameraLoc.x - worldPos.x).pow(2) +
                        (cameraLoc.y - worldPos.y).pow(2) +
                        (cameraLoc.z - worldPos.z).pow(2)
            )
            // 5. 按35°视角和距离计算可视区域尺寸
            val visibleHeight = distance * 2 * tan(Math.toRadians(35.0).toFloat() / 2)
            // Example: distance 4 gives a visible height of 4 × 2 × tan(17.5°) ≈ 2.52, and with
            // aspect 0.5 a visible width of about 1.26.
            val visibleWidth = visibleHeight * aspectRatio

            // 6. 计算可视区域的最小维度，考虑缩放因子
            val availableVisibleDimension = min(visibleWidth, visibleHeight)
            // Continuing the example with scaleFactor 1.0: the target is 1.26, so a model whose
            // largest side is 2 gets a scale of about 0.63.
            val targetDimension = availableVisibleDimension * scaleFactor // 考虑缩放因子，让模型占据适当比例的屏幕

            // 7. 计算所需缩放比例
            val scale = targetDimension / modelMaxDimension

            // 8. 计算居中平移
            val offsetX = -center[0] * scale
            // Scaling happens about the node's origin, so the box centre moves to centre × scale.
            // Offsetting by its negative puts it at the origin. Example: centre y of 1 with scale
            // 0.63 gives offsetY ≈ -0.63.
            val offsetY = -center[1] * scale
            val offsetZ = -center[2] * scale

            // 9. 应用变换
            modelNode.scale = Float3(scale, scale, scale)
            // Scale is set before position, and the offset already includes the scale factor.
            modelNode.position = Float3(offsetX, offsetY, offsetZ)

            TILog.d(
                "ModelAdjustment",
                "scaledOffsetX: $offsetX scaledOffsetY:$offsetY, scaledOffsetZ: $offsetZ"
            )
            // Returns scale, original largest dimension and target dimension. showModelInstance
            // ignores the result.
            Triple(scale, modelMaxDimension, targetDimension) // 返回缩放比例、原始尺寸和目标尺寸
        } catch (e: Exception) {
            // A failure is logged and reported as null, and the node keeps whatever transform it
            // had before.
            TILog.e("ModelAdjustment", "自适应缩放失败", e)
            return null // 出现异常时返回null
        }
    }
}
