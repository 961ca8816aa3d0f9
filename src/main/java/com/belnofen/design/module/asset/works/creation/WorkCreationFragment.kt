/*
 * Runs a two-step product design screen. In step 1 the user types a one-sentence intent, or taps
 * an inspiration example. Matching then streams a product name, description, parameters and
 * features from WorkCreationViewModel. In step 2 the user edits those results, picks a style,
 * material and process, and optionally attaches or edits a reference photo. A generate request is
 * then built and handed back to the view model. The view model's LiveData fields drive the UI
 * through the subData observers. The fragment keeps its own small state: whether the floating
 * generate button is hidden and whether the match loader is running. onViewCreated must run
 * initView before subData, because the style observer touches the banner that initView binds.
 */
package com.belnofen.design.module.asset.works.creation

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.databinding.FragmentWorkCreationBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
import com.belnofen.design.deps.service.model.response.ProductMaterial
import com.belnofen.design.deps.service.model.response.ProductParam
import com.belnofen.design.deps.service.model.response.ProductStyle
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.response.WorkExample
import com.belnofen.design.deps.service.model.response.WorkFeature
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.DividerItemDecoration
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.animateCollapse
import com.belnofen.design.infra.common.kts.animateExpand
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.expand
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.isGone
import com.belnofen.design.infra.common.kts.isVisible
import com.belnofen.design.infra.common.kts.onAfterTextChanged
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.KeyboardUtils
import com.belnofen.design.infra.common.utils.TypeWriterUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.Markdown
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.ui.dialog.EditCreationPicPopup
import com.belnofen.design.ui.dialog.EditProductParamPopup
import com.belnofen.design.ui.dialog.GuideExperMemberPopup
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.launch

class WorkCreationFragment : TIBaseVBFragment<FragmentWorkCreationBinding>() {

    companion object {
        fun newInstance(): WorkCreationFragment {
            return WorkCreationFragment()
        }
    }

    /**
     * Bound in initView with findViewById rather than through the binding. Any observer or click
     * that reaches it before initView runs would throw UninitializedPropertyAccessException.
     */
    lateinit var mBvpProductStyles: BannerViewPager<ProductStyle>
    /**
     * Scoped to this fragment through viewModels(). Every LiveData observed in subData and every
     * request sent from the listeners goes through this one instance.
     */
    override val viewModel by viewModels<WorkCreationViewModel>()
    private val examplesAdapter by lazy { InspirationExamplesAdapter() }

    private val stylesAdapter by lazy { ProductStylesAdapter2(this) }
    /**
     * Internal rather than private so code outside this class can reach it. generate2d reads its
     * lastSelectedPos to pick the child style id that goes into the request.
     */
    internal val childStylesAdapter by lazy { ProductChildStylesRcvAdapter() }

    private val parametersAdapter by lazy { ProductParametersRcvAdapter() }

    /**
     * The first callback opens a 20-character input dialog and passes the entered text to
     * addCustomFeature. The second passes an item to removeCustomFeature. Custom features are told
     * apart from server ones later by a null id, in generate2d.
     */
    private val featuresRcvAdapter by lazy {
        ProductFeaturesRcvAdapter({
            showCenterInputDialog(
                "添加产品特点",
                cancel = "取消",
                confirm = "确认添加",
                maxLength = 20
            ) {
                viewModel.addCustomFeature(it)
            }
        }, {
            viewModel.removeCustomFeature(it)
        })
    }

    /**
     * Both loader animations are held here so that stopMathLoadingAnimation and onDestroyView can
     * cancel them. The progress animator is built once and reused on later starts.
     */
    private var mathLoadingAnimation: RotateAnimation? = null
    private var mathProgressAnimator: ValueAnimator? = null
    /**
     * Guards start and stop so that repeated calls do not stack a second rotation or cancel twice.
     * onDestroyView resets it so the next view's first start is not skipped.
     */
    private var isMathLoading = false

    /**
     * Tracks whether the floating llGenerate2d button is hidden. It starts true, switchStepView
     * sets it per step, and the step-2 scroll listener flips it. updateIntentMathUi reads it
     * before reshowing the button, so a scroll-hidden button stays hidden.
     */
    private var isGenerateButtonHidden : Boolean = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWorkCreationBinding {
        return FragmentWorkCreationBinding.inflate(layoutInflater, container, false)
    }

    fun initView() {

        binding.apply {
            // The title bar grows by the status bar inset only when that inset is positive. For
            // example, 44dp at density 3 is 132px, plus a 72px status bar gives a 204px title with
            // 72px top padding.
            statusBarHeight().let {
                if (it > 0) {
                    clTitle.setPadding(0, it, 0, 0)
                    clTitle.layoutParams.height = dp2px(44) + it
                }
            }

            // Step1
            rvExample.layoutManager =
                StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            rvExample.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                }
            })
            rvExample.setAdapter(examplesAdapter)
            // With no item animator, submitting a new example list does not run change animations
            // on the cells.
            rvExample.setItemAnimator(null)
            // User scrolling of step 1 is switched off. Its offset is moved only from code, by
            // updateStepContentView, when the keyboard shows or hides. The insets listener
            // switches it off again on every pass.
            scrollStep1.isScrollEnabled = false

            // Step2
            scrollThoughtProcess.isScrollEnabled = false
            // The double-bang throws at once if the layout lacks this id. setupStylesViewPager
            // right after it depends on the field being set.
            mBvpProductStyles = root.findViewById<BannerViewPager<ProductStyle>>(R.id.bvp_product_styles)!!
            setupStylesViewPager()

            rvParameters.setAdapter(parametersAdapter)
            // The parameter divider is added only while the fragment is attached to an activity
            // and the drawable resolves. Otherwise the list has no divider.
            activity?.let {
                val divider = ContextCompat.getDrawable(
                    it,
                    R.drawable.divider_line_99646464_left15_right15
                )
                if (divider != null) {
                    rvParameters.addItemDecoration(
                        DividerItemDecoration(
                            divider, 1
                        )
                    )
                }
            }

            // Flexbox wraps feature chips onto as many rows as needed instead of scrolling in a
            // single line.
            rvFeatures.setLayoutManager(FlexboxLayoutManager(context))
            rvFeatures.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                }
            })
            rvFeatures.setAdapter(featuresRcvAdapter)
            rvFeatures.setAnimation(null)

            // Installed last in initView so the insets callbacks can already use the step views
            // and the slogan image.
            setupKeyboardListener()

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.apply {
            // Returning to step 1 also cancels any running stream and resets the edit scene,
            // material and process choices inside switchStepView.
            ivBackStep.clickNoRepeat {
                switchStepView(1)
            }
            llRefreshExample.clickNoRepeat {
                viewModel.getExampleList()
            }
            // Live counter in the form "n/200". Null text counts as 0.
            etMatchIntent.onAfterTextChanged {
                tvIntentLength.text = "${it?.length ?: 0}/200"
            }
            llMath.clickNoRepeat {
                checkInputIntentAndMatch()
            }
            // The keyboard's Go action runs the same match entry as the button and returns true to
            // consume the event. Every other action returns false so the default handling still
            // applies.
            etMatchIntent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    checkInputIntentAndMatch()
                    true
                } else {
                    false
                }
            }

            // Every scroll of step 2 hides the soft keyboard. The button hides past an 8dp
            // threshold and shows again at or above it. At density 3 the threshold is 24px:
            // scrollY 30 hides the button, and scrolling back to 10 shows it. The flag check on
            // each side means the animation starts only on a state change, not on every scroll
            // tick.
            scrollStep2.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                KeyboardUtils.hideSoftInput(root)
                if (scrollY > dp2px(8) && !isGenerateButtonHidden) {
                    // 向下滚动超过阈值，隐藏生成按钮
                    isGenerateButtonHidden = true
                    // 使用属性动画隐藏按钮
                    llGenerate2d.animate().cancel()
                    // Fades the button out and slides it down by its own height, then marks it
                    // gone. The end action re-checks the flag because a scroll back to the top may
                    // have reshown the button before this animation finished. Without that check,
                    // it would be hidden again.
                    llGenerate2d.animate()
                        .alpha(0f)
                        .translationY((llGenerate2d.height).toFloat())
                        .setDuration(200)
                        .withLayer()
                        .withEndAction {
                            // 动画结束后设置真正的可见性
                            if (isGenerateButtonHidden) {
                                llGenerate2d.gone()
                            }
                        }
                        .start()
                } else if (scrollY <= dp2px(8) && isGenerateButtonHidden) {
                    // 回到顶部且按钮被隐藏，立即显示
                    isGenerateButtonHidden = false
                    // 使用属性动画显示按钮
                    llGenerate2d.visible()
                    // The button is placed at the hidden start position, fully transparent and
                    // shifted down, before animating in. A view that was gone would otherwise jump
                    // in from wherever its last animation left it.
                    llGenerate2d.alpha = 0f
                    llGenerate2d.translationY = (llGenerate2d.height).toFloat()
                    llGenerate2d.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(200)
                        .withLayer()
                        .start()
                }
            }
            // Edits the product name, up to 10 characters, prefilled with the current name. An
            // empty result is ignored. A non-empty one clears lastProductNameByIntent, so the
            // label in subDataProductName switches to its manual-name prefix.
            tvEditProductName.clickNoRepeat {
                showCenterInputDialog(
                    "修改产品名称",
                    cancel = "取消",
                    confirm = "确认修改",
                    defaultText = viewModel.productName.value,
                    maxLength = 10
                ) {
                    if (it.isNotEmpty()) {
                        viewModel.lastProductNameByIntent = false
                        viewModel.productName.value = it
                    }
                }
            }
            // 为TextView设置触摸监听
            etDesc.setOnTouchListener { v, event ->
                // 每次触摸都先禁止scrollStep2拦截事件
                binding.scrollStep2.requestDisallowInterceptTouchEvent(true)

                // 检查EditText是否需要滚动
                val canScrollUp = v.canScrollVertically(-1)
                // Both scroll checks are taken before the switch. On a move, the page may
                // intercept again only when the description field can scroll neither up nor down.
                val canScrollDown = v.canScrollVertically(1)

                // 根据触摸事件和滚动状态决定是否让scrollStep2拦截事件
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下时总是禁止scrollStep2拦截
                        scrollStep2.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // 移动时检查EditText是否可以继续滚动
                        if (canScrollUp || canScrollDown) {
                            // 如果EditText可以滚动，继续阻止scrollStep2拦截
                            scrollStep2.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // EditText无法滚动，允许scrollStep2拦截以继续页面滚动
                            scrollStep2.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // 抬起时，允许scrollStep2拦截事件
                        scrollStep2.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the touch to the EditText's own handling. Only the
                // parent's interception is changed here.
                false
            }
            // With no materials loaded, this shows a toast and re-requests them with
            // getMaterialFeatures(false) instead of opening the picker.
            llSelectMaterial.clickNoRepeat {
                if (viewModel.correlationMaterials.value.isNullOrEmpty()) {
                    showToast("未获取到可选材质，请稍后重试")
                    viewModel.getMaterialFeatures(false)
                } else {
                    showSelectMaterialDialog(viewModel.correlationMaterials.value!!)
                }
            }
            // The process picker reads from the same material list, because processes hang off the
            // selected material. It therefore has the same empty-list fallback.
            llSelectProcess.clickNoRepeat {
                if (viewModel.correlationMaterials.value.isNullOrEmpty()) {
                    showToast("未获取到可选工艺，请稍后重试")
                    viewModel.getMaterialFeatures(false)
                } else {
                    showSelectWorkmanshipDialog(viewModel.correlationMaterials.value!!)
                }
            }
            // Tapping a row opens the editor for that position. A null item is ignored.
            parametersAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as ProductParam?
                if (item != null) {
                    showEditParameterDialog(position, item)
                }
            }
            // Removing is refused when a single parameter is left. When the list drops to two or
            // fewer after a removal, the expand and add rows are refreshed.
            parametersAdapter.addOnItemChildClickListener(R.id.ll_clear_selected) { _, _, position ->
                if (parametersAdapter.items.size == 1) {
                    showToast("至少保留1项参数，可编辑修改")
                    return@addOnItemChildClickListener
                }
                if (parametersAdapter.items.size > position) {
                    parametersAdapter.removeItem(position)
                    if (parametersAdapter.items.size <= 2) {
                        updateMoreParametersText()
                    }
                }
            }
            // With 5 items and 2 shown, the first branch expands. When the adapter can collapse
            // and holds more than 2 items, it collapses. Every other case calls expand, which
            // returns early if nothing can expand.
            ivParametersExpand.clickNoRepeat {
                if (parametersAdapter.itemCount <= 2 && parametersAdapter.items.size > 2) {
                    animateParameterExpand()
                } else if (parametersAdapter.canCollapse() && parametersAdapter.items.size > 2) {
                    animateParameterCollapse()
                } else {
                    animateParameterExpand()
                }
            }
            // Ten parameters is the cap. Below it, index -1 tells the editor callback to append
            // rather than replace.
            clAddMoreParameters.clickNoRepeat {
                val currentSize = parametersAdapter.items.size
                if (currentSize >= 10) {
                    showToast("最多支持添加10项参数")
                } else {
                    showEditParameterDialog(-1, null)
                }
            }
            // The "more" row toggles: it expands while the adapter reports it can expand, and
            // collapses otherwise.
            clMoreParameters.clickNoRepeat {
                if (parametersAdapter.canExpand()) {
                    animateParameterExpand()
                } else {
                    animateParameterCollapse()
                }
            }
            // Needs a logged-in user, a non-empty description, a product name and the user's
            // points. When BusinessConstant.settings is still null, it only calls
            // getCommonSettings(1). The ideaPrettyTextConsume observer in subData calls
            // checkPrettyPoints whenever that value is posted.
            tvPretty.clickNoRepeat {
                if (UserAccountManager.checkUserId() != null) {
                    if (etDesc.text.toString().trim().isEmpty()) {
                        showToast("请输入详细描述")
                    } else if (viewModel.productName.value.isNullOrEmpty()) {
                        scrollStep2.smoothScrollTo(0, 0)
                        showToast("请先输入一句话描述你想设计的产品并确定")
                    } else {
                        if (UserAccountManager.getUserCenterInfo() != null && UserAccountManager.getUserCenterInfo()?.integral != null) {
                            if (BusinessConstant.settings == null) {
                                viewModel.getCommonSettings(1)
                            } else {
                                checkPrettyPoints(BusinessConstant.ideaPrettyTextConsume)
                            }
                        } else {
                            showToast("未获取到用户积分信息,请重新登录后重试")
                        }
                    }
                }
            }
            // Both upload areas and both attached-photo cards lead to the same permission check.
            // showAttachPhotoView keeps the two copies in step 1 and step 2 in the same state.
            llUploadPhoto.clickNoRepeat {
                checkPicturesPermission()
            }
            clAttachPhoto.clickNoRepeat {
                checkPicturesPermission()
            }
            ivDeletePhoto.clickNoRepeat {
                // Clearing the selected media and hiding both photo cards.
                viewModel.updateSelectedLocalMedia(null)
                showAttachPhotoView(false)
            }

            llUploadPhoto2.clickNoRepeat {
                checkPicturesPermission()
            }
            ivDeletePhoto2.clickNoRepeat {
                viewModel.updateSelectedLocalMedia(null)
                showAttachPhotoView(false)
            }

            // Both generate buttons ignore taps within 1000ms of the previous one and run the same
            // validation path.
            llGenerate2d.clickNoRepeat(1_000) {
                checkAndGenerate2d()
            }
            llGenerateWork.clickNoRepeat(1_000) {
                checkAndGenerate2d()
            }
        }
    }

    /**
     * 带动画的收起参数列表
     */
    private fun animateParameterCollapse() {
        // Returns early when nothing can collapse. The animation length scales with the rows on
        // screen: 6 rows give 600ms. The adapter is collapsed inside the animation, and the button
        // text and icons are refreshed afterwards.
        val adapter = parametersAdapter

        // 检查是否可以折叠（避免无效操作）
        if (!adapter.canCollapse()) {
            return
        }

        // 使用动画工具类实现收起效果
        binding.rvParameters.animateCollapse(
            removedPosition = 2,
            adapterAction = {
                // 实际隐藏多余参数
                adapter.collapse()
            },
            postAction = {
                // 更新UI状态（按钮文本、图标等）
                updateMoreParametersText()
            },
            duration = 100L * parametersAdapter.getItemCount()
        )
    }

    /**
     * 带动画的展开参数列表
     */
    private fun animateParameterExpand() {
        // Mirrors the collapse path: returns early when nothing can expand, and uses 100ms per row
        // currently shown.
        val adapter = parametersAdapter

        // 检查是否可以展开（避免无效操作）
        if (!adapter.canExpand()) {
            return
        }

        // 使用动画工具类实现展开效果
        binding.rvParameters.animateExpand(
            adapterAction = {
                // 实际显示所有参数
                adapter.expandMore()
            },
            postAction = {
                // 更新UI状态（按钮文本、图标等）
                updateMoreParametersText()
            },
            duration = 100L * parametersAdapter.getItemCount()
        )
    }


    /**
     * 检查图片选中
     */
    private fun checkPicturesPermission() {
        // READ_MEDIA_IMAGES is requested only when both the app's target SDK and the device are at
        // API 33 or above. Any other combination asks for READ_EXTERNAL_STORAGE. The picker opens
        // only after the permission is granted.
        activity?.let { ctx ->
            RequestPermission.requestPermission(
                activity = ctx,
                permission = if (ctx.applicationInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                },
                onSuccess = {
                    openImagePicker()
                },
                onFail = {
                    showToast("需要相关权限才能选择图片，请确保授权后再次使用")
                }
            )
        }
    }

    /**
     * 打开系统选择器选择图片
     */
    private fun openImagePicker() {
        // Picks at most one photo. firstNotNullOfOrNull stops at the first media that has a real
        // path, because the inner let then yields a non-null Unit. That one item is stored and
        // shown, and media without a path are skipped.
        activity?.let { act ->
            PicSelectorUtils.chooseMultiplePhotoOriginal(act, 1,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // 取第一个带有真实路径的图片，没有则忽略
                        result?.firstNotNullOfOrNull { media ->
                            media?.realPath?.let { imagePath ->
                                viewModel.updateSelectedLocalMedia(media)
                                showAttachPhotoView(true, imagePath)
                            }
                        }
                    }

                    // Cancelling the picker leaves the current photo untouched.
                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * 检查输入的意图并匹配产品信息.业务流程入口
     */
    private fun checkInputIntentAndMatch() : Unit {
        // When no user id is available, nothing happens here and no toast is shown.
        UserAccountManager.checkUserId()?.let {
            val intentText = binding.etMatchIntent.text.toString().trim()
            if (intentText.isEmpty()) {
                showToast("请先输入一句话描述")
            }else{
                // Switches to step 2 before streaming starts, so the loader and thinking text are
                // already on screen when the first chunk arrives.
                switchStepView(2)
                updateIntentMathUi(true)
                // The binding is captured in a local so the stream callback calls the extension on
                // the binding from this moment.
                val ui = binding
                viewModel.streamGenerateProductDescAndParams(intentText){ isSuccess,errorMessage->
                    ui.checkInputIntentAndMatchCallback(isSuccess,errorMessage)
                }
                KeyboardUtils.hideSoftInput(binding.root)
            }
        }
    }

    /**
     * On failure, this re-enables matching, stops the loader and enables the generate buttons.
     * Only a non-empty message also shows the error and returns to step 1, so a silent failure
     * stays on step 2. On success, a non-empty message re-renders the whole accumulated
     * thoughtSpanContent. The second render argument is true only for the exact text "[result]".
     */
    private fun FragmentWorkCreationBinding.checkInputIntentAndMatchCallback(isSuccess : Boolean,errorMessage : String) : Unit {
        if(!isSuccess){
            llMath.isEnabled = true
            stopMathLoadingAnimation()
            updateGenerateStatus(true)
            if(errorMessage.isNotEmpty()){
                tvMathErrorTips.text = errorMessage
                tvMathErrorTips.visible()
                switchStepView(1)
                showToast(errorMessage)
            }
        }else{
            if(errorMessage.isNotEmpty()){
                mdThoughtProcess.renderSpanned(
                    Markdown.get.toMarkdownSpanned(viewModel.thoughtSpanContent.toString()),
                    "[result]" == errorMessage, 0, null, null, false
                )
                // Posted so the scroll to the bottom happens after the new markdown has been laid
                // out.
                scrollThoughtProcess.post {
                    scrollThoughtProcess.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * 检查用户积分并处理Pretty操作
     * 
     * @param ideaPrettyTextConsume Pretty操作消耗的积分
     */
    private fun checkPrettyPoints(ideaPrettyTextConsume: Int?) {
        // While free polish uses remain, this polishes at once, with no points check and no
        // confirmation dialog.
        if(viewModel.tempRemainingFreePrettyCount > 0){
            val detailDesc = binding.etDesc.text.toString().trim()
            viewModel.descPretty(viewModel.productName.value.orEmpty(),detailDesc)
            return
        }
        // The button path has already checked that the user info and its integral are non-null
        // before getting here.
        val userInfo = UserAccountManager.getUserCenterInfo()!!
        val sendPoint: Int = userInfo.integral!!
        // Proceeds only when points strictly exceed the cost, with a null cost counted as 1.
        // Holding 3 points against a cost of 3 goes to the insufficient branch; holding 4
        // proceeds.
        if (sendPoint > (ideaPrettyTextConsume ?: 1)) {
            // When the view model asks for it, the cost confirmation dialog runs first and its
            // confirm button triggers the polish.
            if(viewModel.needShowPolishConsumeTipsDialog){
                showPolishConsumeTipsDialog(ideaPrettyTextConsume)
            }else{
                val detailDesc = binding.etDesc.text.toString().trim()
                viewModel.descPretty(viewModel.productName.value.orEmpty(),detailDesc)
            }
        } else {
            // New users get the activate-membership prompt. Everyone else gets the
            // insufficient-points prompt with the polish cost.
            if (UserAccountManager.isNewUser()){
                // 展示开通会员
                showActivateMemberDialog()
            } else {
                // 展示积分不足
                showInsufficientPointsPromptDialog(1,UserAccountManager.getUserCenterInfo()!!,ideaPrettyTextConsume)
            }
        }
    }

    /**
     * 检查生成2D图像，并在过期会员时显示提示
     */
    private fun checkAndGenerate2d() {
        // 检查用户是否需要显示过期会员提示
        if(UserAccountManager.checkUserId() != null && checkFrom()){
            // Without user center info nothing happens. An expired member who has no stored tips
            // time above zero sees the expired dialog first. Everyone else generates directly.
            UserAccountManager.getUserCenterInfo()?.let { userInfo ->
                if(userInfo.memberStatus == "expired" && AppSp.getShowExpiredMemberGenerateTipsDialogTime() <= 0L){
                    showExpiredMemberGenerateDialog()
                }else{
                    generate2d()
                }
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure. The order is: product name,
     * description, the detail text when an edited collage bitmap exists, a locked style, empty
     * parameters, no selected feature. Each failure shows a toast, and most also scroll or jump to
     * the matching section.
     */
    private fun checkFrom() : Boolean {
        binding.apply {
            // This reads the style on the banner's current page. A banner with no data gives null
            // here.
            val cpId = mBvpProductStyles.data.getOrNull(mBvpProductStyles.currentItem)
            // Counts every selected item, whether it came from the server or was added as a custom
            // feature.
            val curFeatures =
                featuresRcvAdapter.items.filter { it.isSelected }
            val detailDesc = etDesc.text.toString().trim()
            if(viewModel.productName.value.isNullOrEmpty()) {
                switchStepView(1)
                // A missing product name sends the user back to step 1, with a toast that stays up
                // for 2000ms.
                showToast("请输入一句话描述并确定\n以匹配产品！",2000L)
                return false
            }else{
                if (detailDesc.isEmpty()) {
                    showToast("请输入详细描述！")
                    return false
                }
                // The detail-optimisation text becomes mandatory only once an edited collage
                // bitmap has been stored by the picture editor.
                if(viewModel.editCollageBitmap != null && etDetailOptimization.text.toString().trim().isEmpty()){
                    showToast("请输入针对编辑图的细节优化描述！")
                    return false
                }
                when {
                    // Only a style explicitly marked locked blocks generation. A null page, for
                    // example from empty banner data, passes this check.
                    cpId?.isUnlocked == false -> {
                        scrollStep2.smoothScrollTo(0, clStyles.top)
                        showToast("请选择已解锁风格或成为对应会员！")
                        return false
                    }

                    parametersAdapter.items.isEmpty() -> {
                        // The target offset adds the container's top to the section's top, because
                        // clParams sits inside llMaterialsParamsFeatures.
                        scrollStep2.smoothScrollTo(
                            0,
                            llMaterialsParamsFeatures.top + clParams.top
                        )
                        showToast("请至少选择一项产品参数！")
                        return false
                    }

                    curFeatures.isEmpty() -> {
                        scrollStep2.smoothScrollTo(
                            0,
                            llMaterialsParamsFeatures.top + clFeatures.top
                        )
                        showToast("请选择产品特点！")
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 生成2D图像的核心方法
     */
    private fun generate2d() {
        binding.apply {
            // Reads the child style at the adapter's last selected position. If that lookup yields
            // null, the request's styleId falls back to 0.
            val style = childStylesAdapter.getItem(childStylesAdapter.lastSelectedPos)

            // 获取选中的材料和工艺
            val selectedMaterial = viewModel.correlationMaterials.value?.findLast {
                it.isSelected && it.id > 0
            }
            val selectedProcess =
                selectedMaterial?.processes?.findLast {
                    it.isSelected && it.id > 0
                }
            val detailDesc = etDesc.text.toString().trim()
            val detail = etDetailOptimization.text.toString().trim()

            // 处理产品特点
            val selectedFeaturesIds =
                featuresRcvAdapter.items
                    .filter { it.id != null && it.isSelected }
                    .mapNotNull { it.id }
                    .toMutableList()
            val selectedCustomFeatures =
                featuresRcvAdapter.items.filter { it.id == null && it.isSelected }.map { it.featureName }
                    .toMutableList()

            val categoryId = viewModel.categoryId //当前类别

            val workId = style?.id ?: 0
            val materialId = selectedMaterial?.id
            val processId = selectedProcess?.id

            // 获取当前产品参数
            val selectedParameters =
                parametersAdapter.items.map { "${it.paramName}:${it.paramValue}" }

            // 创建生成作品请求
            val requestGenerateWork = RequestGenerateWork(
                categoryId = categoryId,
                styleId = workId,
                materialId = materialId,
                processId = processId,
                customParams = selectedParameters,
                featureIds = selectedFeaturesIds,//已选特征ids
                customFeatures = selectedCustomFeatures,//已选自定义特征name
                productIntent = viewModel.lastIntentSearchStr,
                productName = viewModel.productName.value.orEmpty(),
                productDesc = detailDesc,
                productDetailOptimization = detail,
                useIdeaId = viewModel.useIdeaId,
                useTemplateId = viewModel.useTemplateId
            )
            // The view model receives the finished request through checkSelectedLocalMedia, which
            // is the only place this fragment sends it.
            viewModel.checkSelectedLocalMedia(requestGenerateWork)
        }
    }

    override fun onResume() {
        super.onResume()
        // Examples and a random intent are refreshed on resume only while step 1 is showing and no
        // local media, reference URL or edited bitmap is held. Otherwise a chosen reference stays
        // untouched.
        if(binding.scrollStep1.isVisible() && viewModel.lastSelectedLocalMedia == null && viewModel.tempReferenceUrl == null && viewModel.editCollageBitmap == null){
            viewModel.getExampleList()
            viewModel.getProductIntentRandom()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: initView binds the style banner, subData may then call
        // updateStyleUi, and the listeners attach last.
        initView()
        subData()
        initListener()

    }

    override fun onDestroyView() {
        // Animations are cancelled and dropped with the view. Resetting isMathLoading lets the
        // next view's startMathLoadingAnimation run instead of returning early.
        mathLoadingAnimation?.cancel()
        mathLoadingAnimation = null
        mathProgressAnimator?.cancel()
        mathProgressAnimator = null
        isMathLoading = false
        super.onDestroyView()
    }

    /**
     * 初始化加载动画
     */
    private fun initLoadingViewAnimator(duration: Long = 1000L) {
        //获取宽度
        val widthPixels = resources.displayMetrics.widthPixels
        // The progress bar spans the screen width minus 28dp. On a 1080px screen at density 3 this
        // is 1080 − 84 = 996px, and the bar loops from 498px to 996px for ever.
        val margin28f = dp2px(28)

        val loadingWidth = widthPixels - margin28f
        val harfLoadingWidth = loadingWidth / 2
        // 创建属性动画
        mathProgressAnimator = ValueAnimator.ofInt(harfLoadingWidth,loadingWidth).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            this.duration = duration

            addUpdateListener { animation ->
                val width = animation.animatedValue as Int
                if(width > 0){
                    // The nullable binding is used because the infinite animator can still tick
                    // after the view is destroyed and before it is cancelled.
                    _binding?.apply {
                        //更新宽度
                        viewIntentMathProgress.layoutParams.width = width
                        viewIntentMathProgress.requestLayout()
                        TILog.d("IntentMathProgress:-----------------loadingWidth update>>$width")
                    }
                }
            }
        }
        TILog.d("IntentMathProgress:-----------------loadingWidth init>>$loadingWidth")
    }


    /**
     * 开始匹配加载的旋转动画
     */
    private fun startMathLoadingAnimation(duration: Long = 1000L) {
        binding.apply {
            // The text and container are shown even when already loading. Only the animations
            // themselves are guarded from starting twice.
            mdThoughtProcess.setText("思考中...")
            clIntentMathLoading.visible()
            if(isMathLoading){
                return
            }
            // The progress animator is built once, so only the first call's duration applies to
            // it. The rotation is rebuilt on every real start.
            if (mathProgressAnimator == null) {
                initLoadingViewAnimator(duration)
            }
            mathLoadingAnimation = RotateAnimation(
                0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                this.duration = duration
                repeatCount = RotateAnimation.INFINITE
                interpolator = LinearInterpolator()
                // fillAfter keeps the icon at its last rotation if the animation ends or is
                // cancelled.
                fillAfter = true
            }
            ivIntentMathLoading.startAnimation(mathLoadingAnimation)
            mathProgressAnimator?.start()
            isMathLoading = true
        }
    }

    /**
     * 停止匹配加载的旋转动画
     */
    private fun stopMathLoadingAnimation() {
        binding.apply {
            // The container is hidden even when no loading was recorded, so a stray visible loader
            // is cleared either way.
            clIntentMathLoading.gone()
            if(!isMathLoading){
                return
            }
            ivIntentMathLoading.clearAnimation()
            mathLoadingAnimation?.cancel()
            mathLoadingAnimation = null
            // Cancelled only while running. The animator object itself is kept for the next start.
            if (mathProgressAnimator?.isRunning == true) {
                mathProgressAnimator?.cancel()
            }
            isMathLoading = false
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each one stops with the view and is added
     * again with the next view.
     */
    private fun subData() {
        viewModel.examples.observe(viewLifecycleOwner) {
            subDataExamples(it)
        }
        viewModel.productNameIntent.observe(viewLifecycleOwner){
            subDataProductNameIntent(it)
        }
        viewModel.productName.observe(viewLifecycleOwner){
            subDataProductName(it)
        }
        viewModel.intentDescOrPrettyResult.observe(viewLifecycleOwner){
            subDataIntentDesc(it)
        }
        viewModel.templateDetail.observe(viewLifecycleOwner) {
            subDataTemplate(it)
        }
        viewModel.tempWorkDetail.observe(viewLifecycleOwner) {
            subDataWorkDetail(it)
        }
        viewModel.otherWorkDetail.observe(viewLifecycleOwner) {
            subDataOtherWorkDetail(it)
        }
        viewModel.styleList.observe(viewLifecycleOwner) {
            subDataStyles(it)
        }
        viewModel.correlationMaterials.observe(viewLifecycleOwner) {
            subDataMaterials(it)
        }
        viewModel.mathParameterList.observe(viewLifecycleOwner) {
            subDataParams(it)
        }
        viewModel.correlationFeatureList.observe(viewLifecycleOwner) {
            subDataFeatures(it)
        }
        viewModel.ideaPrettyTextConsume.observe(viewLifecycleOwner) {
            checkPrettyPoints(it)
        }
        viewModel.prettyErrorCode.observe(viewLifecycleOwner) {
            subDataCode(it)
        }
        viewModel.generateErrorCode.observe(viewLifecycleOwner) {
            subDataGenerateCode(it)
        }
    }

    private fun subDataExamples(data: List<WorkExample>?) {
        // A null list throws here. An empty list returns early and keeps both the previous list
        // and the previous click listener.
        if (data!!.isEmpty()) {
            return
        }
        examplesAdapter.submitList(data)
        // The click listener is replaced on every non-empty emission.
        examplesAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as WorkExample?
            if (item != null) {
                binding.apply {
                    tvMathErrorTips.gone()
                    // An example tap stores its cover as the reference URL and shows it in both
                    // photo cards. Then, if productDesc (or productName when that is null) is
                    // non-empty, it cancels any running typewriter so it cannot overwrite the
                    // text, and puts that text into the intent field.
                    viewModel.tempReferenceUrl = item.productCover
                    showAttachPhotoView(true,item.productCover)
                    val suggestion = item.productDesc ?: item.productName
                    if(suggestion.isNotEmpty()){
                        TypeWriterUtils.cancel()
                        etMatchIntent.setText(suggestion)
                        etMatchIntent.setSelection(etMatchIntent.text.toString().length)
                        llMath.isEnabled = true
                    }
                }
            }
        }
    }

    private fun subDataProductNameIntent(productDesc: String?) {
        // A null value throws, and an empty one is ignored. Matching is disabled while the text is
        // typed out once, then re-enabled, with the cursor moved to the end.
        productDesc!!.let { desc ->
            if(desc.isEmpty()){
                return
            }
            binding.apply {
                llMath.isEnabled = false
                TypeWriterUtils.typeWriterTextSimple(viewLifecycleOwner, etMatchIntent, desc,
                    100L, TypeWriterUtils.LoopMode.ONCE) {
                    llMath.isEnabled = true
                    etMatchIntent.setSelection(desc.length)
                }
            }
        }
    }


    private fun subDataProductName(productName: String?) {
        binding.apply {
            // A null name throws here. An empty name restores the plain white heading.
            if(productName!!.isEmpty()){
                tvProductDesc.text = "详细描述"
                tvProductDesc.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_white))
            }else{
                // The prefix depends on where the name came from. The intent prefix is seven
                // characters and the manual one five, each ending in an opening quote mark.
                val tips="${if(viewModel.lastProductNameByIntent) "你是否想设计“" else "产品名：“"}$productName”"
                val spannableString = SpannableString(tips)
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.color_FF7E00))
                // The colour starts right after the opening quote (index 7 or 5) and ends before
                // tips.length − 1, leaving the closing quote uncoloured. For a 4-character name
                // after the intent prefix, tips has length 12, and characters 7 through 10 are
                // coloured.
                spannableString.setSpan(colorSpan,if(viewModel.lastProductNameByIntent) 7 else 5,tips.length - 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvProductDesc.text = spannableString
            }
        }
    }

    /**
     * Each emission is handled in its own coroutine on the fragment's lifecycle scope.
     */
    private fun subDataIntentDesc(intentDescAndDetail : String?) {
        lifecycleScope.launch {
            runSubData(intentDescAndDetail)
        }
    }

    /**
     * Restoring from a template opens step 2 with the template's description and style. It also
     * shows the description panels and expands the detail-optimisation box if it is gone.
     */
    private fun subDataTemplate(data: WorkTemplateDetail?) {
        data?.let {
            binding.apply {
                tvMathErrorTips.gone()
                updateIntentMathUi(false, data.productDesc)
                // With no template image, the photo is cleared only when no local media is
                // selected, so a photo the user picked survives. With an image, the template
                // picture replaces the local selection.
                if(data.referenceImage.isEmpty()){
                    if(viewModel.lastSelectedLocalMedia == null){
                        viewModel.updateSelectedLocalMedia(null)
                        showAttachPhotoView(false)
                    }
                }else{
                    showAttachPhotoView(true,data.referenceImage)
                    viewModel.lastSelectedLocalMedia = null
                }
                if (data.productDesc.isEmpty()) {
                    etDesc.setText("")
                } else {
                    etDesc.setText(data.productDesc)
                    etDesc.setSelection(data.productDesc.length)
                }
                // The polish button and both generate buttons are enabled directly, because
                // updateIntentMathUi enables generation only when it gets no description.
                tvPretty.isEnabled = true
                ivParametersExpand.setImageResource(R.drawable.ic_arrow_bottom)
                restoreStyleSelected(data.style.parentId, data.style.id)
                updateGenerateStatus(true)
                llGenerateWork.visible()
                switchStepView(2)
                if(llDetailOptimization.isGone()){
                    llDetailOptimization.expand()
                }
            }
        }
    }

    private fun subDataWorkDetail(data: WorkInfoDetail?) {
        data?.let {
            binding.apply {
                tvMathErrorTips.gone()
                updateIntentMathUi(false, data.productDesc)
                // A non-empty reference URL is shown and replaces any local media. When the edit
                // scene is "OPTIMIZE_USE_2D_RESULT", the picture editor opens at once and again on
                // each tap of the step-2 photo.
                if(viewModel.tempReferenceUrl != null && viewModel.tempReferenceUrl!!.isNotEmpty()){
                    val tempReferenceUrl : String = viewModel.tempReferenceUrl!!
                    showAttachPhotoView(true,tempReferenceUrl)
                    // The click handler is reassigned on every emission, so only the latest one is
                    // active.
                    ivUploadAttach2.clickNoRepeat {
                        if(viewModel.editScene == "OPTIMIZE_USE_2D_RESULT"){
                            showEditCreationPicDialog()
                        }
                    }
                    if(viewModel.editScene == "OPTIMIZE_USE_2D_RESULT"){
                        showEditCreationPicDialog()
                    }
                    viewModel.lastSelectedLocalMedia = null
                }else{
                    // Without a reference URL, the photo is cleared only when no local media is
                    // held.
                    if(viewModel.lastSelectedLocalMedia == null) {
                        viewModel.updateSelectedLocalMedia(null)
                        showAttachPhotoView(false)
                    }
                }
                 // Existing detail text is kept unless the work detail brings a non-empty value.
                 data.productDetailOptimization?.let {
                     if(it.isNotEmpty()){
                         etDetailOptimization.setText(it)
                     }
                 }
                if (data.productDesc.isEmpty()) {
                    etDesc.setText("")
                } else {
                    etDesc.setText(data.productDesc)
                    etDesc.setSelection(data.productDesc.length)
                }
                tvPretty.isEnabled = true
                ivParametersExpand.setImageResource(R.drawable.ic_arrow_bottom)
                restoreStyleSelected(data.parentStyleId, data.styleId)
                updateGenerateStatus(true)
                llGenerateWork.visible()
                switchStepView(2)
                if(llDetailOptimization.isGone()){
                    llDetailOptimization.expand()
                }

            }
        }
    }

    /**
     * Follows the same restore path as subDataWorkDetail, but never opens the picture editor.
     */
    private fun subDataOtherWorkDetail(data: WorkInfoDetail?) {
        data?.let {
            binding.apply {
                tvMathErrorTips.gone()
                updateIntentMathUi(false, data.productDesc)
                if(viewModel.tempReferenceUrl != null && viewModel.tempReferenceUrl!!.isNotEmpty()){
                    val tempReferenceUrl : String = viewModel.tempReferenceUrl!!
                    showAttachPhotoView(true,tempReferenceUrl)
                    viewModel.lastSelectedLocalMedia = null
                }else{
                    if(viewModel.lastSelectedLocalMedia == null) {
                        viewModel.updateSelectedLocalMedia(null)
                        showAttachPhotoView(false)
                    }
                }
                data.productDetailOptimization?.let {
                    if(it.isNotEmpty()){
                        etDetailOptimization.setText(it)
                    }
                }
                if (data.productDesc.isEmpty()) {
                    etDesc.setText("")
                } else {
                    etDesc.setText(data.productDesc)
                    etDesc.setSelection(data.productDesc.length)
                }
                tvPretty.isEnabled = true
                ivParametersExpand.setImageResource(R.drawable.ic_arrow_bottom)
                restoreStyleSelected(data.parentStyleId, data.styleId)
                updateGenerateStatus(true)
                llGenerateWork.visible()
                switchStepView(2)
                if(llDetailOptimization.isGone()){
                    llDetailOptimization.expand()
                }
            }
        }
    }

    private fun subDataStyles(data: List<ProductStyle>?) {
        binding.apply {
            // A null list throws here. An empty list hides the style section and shows a toast.
            if (data!!.isEmpty()) {
                clStyles.gone()
                showToast("未获取到产品风格配置")
            } else {
                updateStyleUi(data)
            }
        }
    }

    private fun subDataMaterials(data: List<ProductMaterial>?) {
        binding.apply {
            // The labels reset to the placeholder first. The first selected material, and its
            // first selected process, then overwrite them. The whole block is hidden when the list
            // is null or empty.
            if (data != null && data.isNotEmpty()) {
                tvSelectMaterial.setText("请选择")
                tvSelectProcess.setText("请选择")
                for (material in data) {
                    if (material.isSelected) {
                        tvSelectMaterial.text = material.materialName
                        material.processes?.firstOrNull { it.isSelected }?.let {
                            tvSelectProcess.text = it.processName
                        }
                        break
                    }
                }
                llMaterialAndProcess.visible()
            } else {
                llMaterialAndProcess.gone()
            }
        }
    }

    /**
     * An empty or null list hides the parameter section. Otherwise the adapter's step size is the
     * list size capped at 5: eight parameters give 5, three give 3. The add and more rows stay
     * hidden until updateMoreParametersText shows them.
     */
    private fun subDataParams(data: List<ProductParam>?) {
        binding.apply {
            if (data.isNullOrEmpty()) {
                clParams.gone()
            } else {
                // 默认最多显示5个参数
                val initialCount = if (data.size < 5) data.size else 5
                parametersAdapter.stepSize = initialCount
                parametersAdapter.submitList(data)
                clAddMoreParameters.gone()
                clMoreParameters.gone()
                if (clParams.isGone()) {
                    clParams.visible()
                }
            }
        }
    }

    private fun subDataFeatures(data: List<WorkFeature>?) {
        binding.apply {
            if (data.isNullOrEmpty()) {
                clFeatures.gone()
            } else {
                featuresRcvAdapter.submitList(data)
                // After the server features, one extra trailing item built with id -1 is appended.
                // The list ends with it whenever features are shown.
                featuresRcvAdapter.add(WorkFeature(-1))
                if (clFeatures.isGone()) {
                    clFeatures.visible()
                }
            }
        }
    }

    private fun subDataCode(code: Int?) {
        // Only code 6666 is handled. New users see the activate-membership prompt, users with
        // points info see the insufficient-points prompt with the polish cost, and anyone else is
        // sent to log in.
        if(code != null && 6666 == code){
            if (UserAccountManager.isNewUser()){
                // 展示开通会员
                showActivateMemberDialog()
            } else if(UserAccountManager.getUserCenterInfo() != null){
                // 展示积分不足
                showInsufficientPointsPromptDialog(1,UserAccountManager.getUserCenterInfo()!!,BusinessConstant.ideaPrettyTextConsume)
            } else {
                showToast("用户信息已过期，请重新登录")
                activity?.let {
                    DefaultLoginActivity.start(it)
                }
            }
        }
    }

    private fun subDataGenerateCode(code: Int?) {
        // Same handling as the polish error, except that new users get the member trial guide and
        // the cost shown is the 2D generation cost.
        if(code != null && 6666 == code){
            if (UserAccountManager.isNewUser()){
                showGuideExperMemberDialog()
            } else if(UserAccountManager.getUserCenterInfo() != null){
                showInsufficientPointsPromptDialog(2,UserAccountManager.getUserCenterInfo()!!,BusinessConstant.idea2DConsume)
            } else {
                showToast("用户信息已过期，请重新登录")
                activity?.let {
                    DefaultLoginActivity.start(it)
                }
            }
        }
    }

    /**
     * 切换步骤显示内容
     */
    private fun switchStepView(step : Int) {
        // Step 1 resets the flow and step 2 opens the editing view. Any other step number changes
        // nothing but the log line.
        TILog.d("StepView:-----------------switchShowStep>>$step")
        binding.apply {
            if(1 == step){
                viewModel.cancelStreamRequest()
                // For the three edit scenes, examples and a random intent are fetched again. A
                // photo taken from a reference URL is dropped, so step 1 starts fresh.
                if(viewModel.editScene == "USE_TEMPLATES_DATA" || viewModel.editScene == "REGENERATE_USE_2D_RESULT" || viewModel.editScene == "OPTIMIZE_USE_2D_RESULT"){
                    viewModel.getExampleList()
                    viewModel.getProductIntentRandom()
                    if(viewModel.tempReferenceUrl != null && viewModel.tempReferenceUrl!!.isNotEmpty()){
                        viewModel.updateSelectedLocalMedia(null)
                        showAttachPhotoView(false)
                    }
                }
                llMath.isEnabled = true
                scrollStep1.visible()
                scrollStep2.gone()
                ivBackStep.gone()
                // The flag is set together with hiding the button, so the scroll listener's next
                // show/hide decision starts from the right state.
                isGenerateButtonHidden = true
                llGenerate2d.gone()
                etDetailOptimization.setText("")
                llDetailOptimization.gone()
                // Posted so the banner jumps back to page 0 after any pending layout or data
                // refresh.
                mBvpProductStyles.post{
                    mBvpProductStyles.setCurrentItem(0,false)
                }
                //重置选中的材料、工艺
                viewModel.correlationMaterials.value?.forEachIndexed { index, productMaterial ->
                    productMaterial.isSelected = index == 0
                    if(index == 0){
                        tvSelectMaterial.text = productMaterial.materialName
                    }
                    productMaterial.processes?.forEachIndexed { index2, productProcess ->
                        productProcess.isSelected = index2 == 0
                        if(index == 0 && index2 == 0){
                            tvSelectProcess.text = productProcess.processName
                        }
                    }
                }
                // The edit scene resets only after the comparisons above, which therefore still
                // see the scene that was active.
                viewModel.updateEditScene(WorkCreationViewModel.SCENE_DEFAULT)
            }else if(2 == step) {
                scrollStep1.gone()
                scrollStep2.visible()
                ivBackStep.visible()
                isGenerateButtonHidden = false
                llGenerate2d.visible()
                // Step 2 always opens scrolled to the top.
                if(binding.scrollStep2.scrollY > 0){
                    binding.scrollStep2.smoothScrollTo(0, 0)
                }
                // The bottom padding is computed only while it is still zero or less, so it is set
                // once per view. It is 60dp plus the navigation bar: at density 3 with a 126px
                // bar, that is 180 + 126 = 306px for both the padding and the button margin.
                if(binding.llStep2.paddingBottom <= 0){
                    binding.llStep2.getSystemBarsInfoAsync { systemBarsInfo ->
                        TILog.d("SystemBars:--------Status2: ${systemBarsInfo.statusBarHeight}, navigationBarHeight: ${systemBarsInfo.navigationBarHeight}")
                        if(systemBarsInfo.navigationBarHeight > 0){
                            // Only a positive navigation bar height is stored globally.
                            BusinessConstant.setNavigationBarHeight(systemBarsInfo.navigationBarHeight)
                        }
                        binding.llStep2.setPadding(0,0,0,dp2px(60) + systemBarsInfo.navigationBarHeight)
                        // Posted so the button's layout params exist as ConstraintLayout params.
                        // Any other params type is skipped.
                        binding.llGenerate2d.post {
                            (binding.llGenerate2d.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                layoutParams.bottomMargin = dp2px(60) + systemBarsInfo.navigationBarHeight
                                binding.llGenerate2d.layoutParams = layoutParams
                                binding.llGenerate2d.requestLayout()
                                TILog.d("SystemBars:--------llGenerate2d-bottomMargin: ${layoutParams.bottomMargin}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null status leaves both generate buttons as they are.
     */
    fun updateGenerateStatus(status: Boolean? = null) {
        binding.apply {
            status?.let {
                llGenerate2d.isEnabled = it
                llGenerateWork.isEnabled = it
            }
        }
    }

    /**
     * True puts the screen into the matching state: loader on, description and options panels
     * hidden, generate buttons disabled and hidden. False stops the loader and expands the
     * description panel over 900ms. When that animation finishes, it shows the options and the
     * work button, and enables generation only when no description was passed.
     */
    fun updateIntentMathUi(isSubmitProductDesc: Boolean,productDesc : String? = null) {
        binding.apply {
            if(isSubmitProductDesc){
                llMath.isEnabled = false
                tvMathErrorTips.gone()
                startMathLoadingAnimation()
                TypeWriterUtils.cancel()
                etDesc.setText("")
                clProductDesc.gone()
                llMaterialsParamsFeatures.gone()
                updateGenerateStatus(false)
                llGenerate2d.gone()
                llGenerateWork.gone()
            }else{
                llMath.isEnabled = true
                stopMathLoadingAnimation()
                clProductDesc.expand(900L) {
                    if(llMaterialsParamsFeatures.isGone()){
                        llMaterialsParamsFeatures.visible()
                    }
                    if(productDesc == null || productDesc.isEmpty()){
                        updateGenerateStatus(true)
                    }
                    llGenerateWork.visible()
                    TILog.d("StepView:-----------------isGenerateButtonHidden>>$isGenerateButtonHidden")
                    // The floating button is reshown only when the scroll listener has not hidden
                    // it.
                    if(!isGenerateButtonHidden){
                        llGenerate2d.visible()
                    }
                }

            }
        }
    }

    /**
     * 恢复样式选择状态
     */
    private fun restoreStyleSelected(parentStyleId: Int, styleId: Int) {
        // Nothing is restored without a loaded style list or with a parent id of zero or less.
        if (viewModel.styleList.value == null || parentStyleId <= 0) {
            return
        }
        val styleIndex = viewModel.styleList.value!!.indexOfFirst { it.id == parentStyleId }
        // The index comes from viewModel.styleList, which is the same list updateStyleUi feeds
        // into the banner.
        mBvpProductStyles.currentItem = styleIndex
        val currentStyle = mBvpProductStyles.data.get(mBvpProductStyles.currentItem)
        if (currentStyle != null && currentStyle.children != null && styleId > 0) {
            val index = currentStyle.children!!.indexOfFirst { it.id == styleId }
            // The child list is scrolled only when the found index is below the child adapter's
            // item count. The scroll is posted so it runs after layout.
            if (childStylesAdapter.items.size > index) {
                binding.rvProductStyleChild.post {
                    binding.rvProductStyleChild.scrollToPosition(index)
                }
            }
        }
    }

    /**
     * Refreshes the parameter controls from the adapter's expand and collapse state. The more row
     * shows only when over two rows are on screen. The add row hides while the list is collapsed
     * or has 10 items.
     */
    private fun updateMoreParametersText() {

        val adapter = parametersAdapter
        val canExpand = adapter.canExpand()
        val canCollapse = adapter.canCollapse()

        binding.apply {
            // 更新文本
            tvMoreParameters.text = if (canExpand) "展开查看更多" else "收起更多"
            // 更新图标
            ivParametersExpand.setImageResource(
                if (canCollapse) R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom
            )
            // 更新下拉按钮图标
            ivMoreParameters.setImageResource(
                if (canExpand) R.drawable.ic_arrow_bottom else R.drawable.ic_arrow_top
            )

            // 控制显示/隐藏
            clMoreParameters.visibility = if (adapter.getItemCount() > 2) View.VISIBLE else View.GONE
            clAddMoreParameters.visibility = if (canExpand || adapter.items.size >= 10) View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置风格选择UI
     */
    private fun updateStyleUi(data: List<ProductStyle>) {
        binding.apply {
            clStyles.visible()
            // Posted so the banner is laid out before data and the initial page are set.
            mBvpProductStyles.post {
                // 寻找第一个未锁定的元素索引
                val firstUnlockedIndex = data.indexOfFirst { it.isUnlocked }
                // Chooses the first unlocked style, or page 0 when all are locked. For [locked,
                // locked, unlocked] the choice is page 2.
                val curP = if (firstUnlockedIndex < 0) {
                    0 // 如果没有未锁定的元素，默认选择第一个
                } else {
                    firstUnlockedIndex
                }
                TILog.d("切换选中style:--------默认选中第${curP}个")
                mBvpProductStyles.refreshData(data)
                // Tapping a style page runs the same generate validation as the buttons.
                mBvpProductStyles.setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                        override fun onPageClick(clickedView: View, position: Int) {
                            checkAndGenerate2d()
                        }
                    })
                // 切换风格页时同步刷新子风格列表
                mBvpProductStyles.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // A page change fills the child list with that style's children, unless
                        // there are none. It copies the lock state, resets the child selection to
                        // 0, scrolls to the start, and shows the blur over children of a locked
                        // style.
                        val selectedStyle = mBvpProductStyles.data[position] ?: return
                        selectedStyle.children?.let {
                            childStylesAdapter.submitList(it)
                        }
                        childStylesAdapter.updateUnlocked(selectedStyle.isUnlocked)
                        childStylesAdapter.updateSelectedPos(0)
                        rvProductStyleChild.smoothScrollToPosition(0)
                        if (selectedStyle.isUnlocked) {
                            blurViewStyleChild.gone()
                        } else {
                            blurViewStyleChild.visible()
                        }
                    }
                })
                // The jump happens without animation. The child list for the initial page is also
                // filled directly below.
                mBvpProductStyles.setCurrentItem(curP, false) // 切换到第一个未锁定的元素
                mBvpProductStyles.data.get(curP)?.children?.let {
                    childStylesAdapter.submitList(it)
                    childStylesAdapter.updateUnlocked(mBvpProductStyles.data.get(curP).isUnlocked)
                    childStylesAdapter.updateSelectedPos(0)
                    rvProductStyleChild.smoothScrollToPosition(0)
                    // This path only turns the blur on for a locked start page. It does not hide a
                    // blur left from before.
                    if (!mBvpProductStyles.data.get(curP).isUnlocked) {
                        blurViewStyleChild.visible()
                    }
                }
            }
        }
    }

    private fun setupStylesViewPager() {
        // The banner loops, with page margins of 8px and 78dp of each neighbour showing. The 500
        // interval has no effect while autoplay is off.
        mBvpProductStyles.setPageStyle(0, 1f)
        mBvpProductStyles.setAdapter(stylesAdapter)
        // The banner observes the fragment's lifecycle and keeps that lifecycle for itself.
        lifecycle.addObserver(mBvpProductStyles)
        mBvpProductStyles.setLifecycleRegistry(lifecycle)
        val rvPadding = dp2px(78)
        mBvpProductStyles.setPageMargin(8)
        mBvpProductStyles.setRevealWidth(dp2px(78), rvPadding)
        mBvpProductStyles.setRoundCorner(dp2px(10))
        mBvpProductStyles.setCanLoop(true)
        mBvpProductStyles.setInterval(500)
        mBvpProductStyles.setAutoPlay(false)

        // Created empty. Real styles arrive later through refreshData in updateStyleUi.
        mBvpProductStyles.create(ArrayList())
        mBvpProductStyles.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself first, so the height is set on the first pre-draw only.
                mBvpProductStyles.viewTreeObserver.removeOnPreDrawListener(this)
                // The height is (screen width − 176dp) × 0.585635. At 1080px and density 3 that is
                // (1080 − 528) × 0.585635 ≈ 323px. Returning true lets that frame draw.
                mBvpProductStyles.layoutParams.height =
                    ((requireContext().resources.displayMetrics.widthPixels - dp2px(
                        176
                    )) * 0.585635f).toInt()       //根据屏幕宽度按比例视图高度

                mBvpProductStyles.requestLayout()
                return true
            }
        })
        binding.rvProductStyleChild.adapter = childStylesAdapter
        binding.rvProductStyleChild.itemAnimator = null
        // The blur over the child styles samples blurTargetStyleChild, using its background as the
        // frame clear drawable and a radius of 2.
        binding.blurViewStyleChild.setupWith(binding.blurTargetStyleChild) // 设置要模糊的目标View
        .setFrameClearDrawable(binding.blurTargetStyleChild.background) // 传递背景
        .setBlurRadius(2f)
        // A zero-radius rectangle outline, with clipping on, keeps the blur inside the view's
        // bounds.
        binding.blurViewStyleChild.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 0f)
            }
        }
        binding.blurViewStyleChild.clipToOutline = true
    }

    /**
     * 显示选择材质的弹框
     */
    fun showSelectMaterialDialog(materials: List<ProductMaterial>) {
        // The preselected option is the last material marked as selected. Options are matched back
        // by name in the callback, so materials that share a name are all marked together.
        val selectedMaterial = materials.findLast { it.isSelected }
        val materialOptions = materials.map { it.materialName }
        showPickerOptionDialog(
            "选择产品材质",
            materialOptions, selectedMaterial?.materialName,
            clickPos = { which, text ->
                showSelectMaterialCallback(
                    selectedMaterial,
                    materials,
                    which,
                    text
                )
            })
    }

    /**
     * 显示选择工艺的对话框
     *
     * 该方法用于展示产品工艺选择对话框，允许用户从可用的工艺选项中选择一个工艺。
     * 如果未选择材质或材质没有可用工艺，将显示提示信息。
     */
    fun showSelectWorkmanshipDialog(materials: List<ProductMaterial>) {
        // 验证是否已选择材质
        val selectedMaterial = materials.findLast { it.isSelected }
        // Processes can be chosen only after selecting a material with a positive id.
        if (selectedMaterial == null || selectedMaterial.id <= 0) {
            // 显示错误消息并退出，未满足选择材质的前提.
            showToast("请先选择材质")
            return
        }

        // 验证材质是否有可用工艺
        if (selectedMaterial.processes.isNullOrEmpty()) {
            // 显示错误消息并退出，材质没有可用工艺.
            showToast("没有可选工艺")
            // A selected material with a null or empty process list gets a toast instead of a
            // picker.
            return
        }

        // 获取当前已选择的工艺
        val selectedWorkmanship = selectedMaterial.processes!!.findLast { it.isSelected }

        // 准备工艺选项列表
        val workmanshipOptions = selectedMaterial.processes!!
            .map { it.processName } // 提取工艺名称

        // 显示工艺选择对话框
        showPickerOptionDialog(
            "选择产品工艺",
            workmanshipOptions, selectedWorkmanship?.processName,
            clickPos = { which, text ->
                showSelectWorkmanshipCallback(selectedMaterial, which, text)
            })
    }

    /**
     * 显示选择材料的回调方法
     *
     * 当用户选择了新的材料时，此方法被调用以更新选择状态并更新UI。
     *
     * @param selectedMaterial 当前选中的材料
     * @param correlationMaterials 关联材料列表
     * @param which 选择项的索引
     * @param text 选择项的文本内容
     */
    private fun showSelectMaterialCallback(
        selectedMaterial: ProductMaterial?,
        correlationMaterials: List<ProductMaterial>,
        which: Int,
        text: String
    ) {
        // 当选择的材料与之前选中的材料不同时，重置工艺选择.
        if (selectedMaterial != null && text != selectedMaterial.materialName) {
            // 重置之前选中的材料的工艺
            selectedMaterial.processes?.forEach { process ->
                process.isSelected = false
            }
            // 重置工艺选择.
            binding.tvSelectProcess.text = "请选择"
        }
        // 选择材料.
        correlationMaterials.forEach { material ->
            material.isSelected = material.materialName == text
        }
        // 更新UI显示.
        binding.tvSelectMaterial.text = text
    }

    /**
     * 处理选择产品工艺的回调方法。
     *
     * 该方法在用户选择了特定的工艺选项后被调用，它负责更新产品工艺的选择状态，
     * 并更新用户界面以反映用户的选择。
     *
     * @param selectedMaterial 当前选中的产品原材料。
     * @param which 用户选择的选项的索引（未在方法体中使用）。
     * @param text 用户选择的工艺选项的文本描述。
     */
    private fun showSelectWorkmanshipCallback(
        selectedMaterial: ProductMaterial,
        which: Int, // 未使用的参数
        text: String
    ) {
        // 选择用户指定的工艺，其余取消选中
        selectedMaterial.processes!!.forEach { process ->
            process.isSelected = process.processName == text
        }
        // 更新界面上的工艺选择文本
        binding.tvSelectProcess.text = text
    }

    // 显示编辑产品参数的对话框
// @param currentParamIndex: 当前参数的索引，用于标识要编辑的参数
// @param currentParameter: 当前的产品参数对象，如果为null则表示添加新参数
    private fun showEditParameterDialog(currentParamIndex: Int, currentParameter: ProductParam?) {
        // 创建并显示编辑产品参数的对话框
        val builder = XPopup.Builder()
        // The popup follows the fragment's lifecycle. It blurs the background, is destroyed on
        // dismiss, does not take focus, closes on an outside touch and uses a transparent
        // navigation bar colour.
        val info = builder.popupInfo
        info.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        info.isRequestFocus = false
        builder.hasNavigationBar(false)
        info.isDismissOnTouchOutside = true
        info.navigationBarColor = ContextCompat.getColor(requireContext(), com.belnofen.design.infra.base.ui.R.color.color_transparent)
        val popupView = EditProductParamPopup.create(
            requireContext(),
            currentParameter
        ) {
            // The index goes through unchanged, so -1 still means "append" when the editor
            // returns.
            showEditParameterCallback(currentParamIndex, it)
        }
        popupView.popupInfo = info
        popupView.show()
    }

    // 处理编辑参数后的回调函数.
// @param currentParamIndex 当前要编辑的参数的索引.
// @param currentParameter 编辑后的参数.
    private fun showEditParameterCallback(currentParamIndex: Int, currentParameter: ProductParam) {
        // Looks for another row with the same name. The row being edited is excluded by comparing
        // it with the item at that index. Keeping a row's own name passes, while renaming it to
        // another row's name is refused. With index -1, getOrNull gives null, so any matching name
        // counts.
        var findOldItem: ProductParam? = null

        // 遍历所有参数项，检查是否存在重复的参数名
        for (item in parametersAdapter.items) {
            if (item.paramName == currentParameter.paramName && item != parametersAdapter.items.getOrNull(
                    currentParamIndex
                )
            ) {
                findOldItem = item
                break
            }
        }

        // 如果存在重复的参数项，则提示用户
        if(findOldItem != null){
            showToast("参数名已存在，请使用不同的名称")
            return
        }
        // A valid index replaces that row. Otherwise the row is appended and the more and add
        // controls are refreshed.
        if (currentParamIndex >= 0 && parametersAdapter.items.size > currentParamIndex) {
            parametersAdapter.updateItem(currentParamIndex, currentParameter)
        } else {
            parametersAdapter.addItem(currentParameter)
            updateMoreParametersText()
        }
    }

    /**
     * Drives the step-1 and step-2 photo areas together. Hiding uses invisible, so the cards keep
     * their space. Showing with a null path only swaps visibility and leaves the previous image in
     * place.
     */
    private fun showAttachPhotoView(isShow : Boolean,picPath: Any? = null){
        binding.apply {
            if(isShow){
                llUploadPhoto.gone()
                clAttachPhoto.visible()
                llUploadPhoto2.gone()
                clAttachPhoto2.visible()
                picPath?.let {
                    ImageLoadUtil.loadImage(it, ivUploadAttach)
                    ImageLoadUtil.loadImage(it, ivUploadAttach2)
                }
            }else{
                clAttachPhoto.invisible()
                llUploadPhoto.visible()
                clAttachPhoto2.invisible()
                llUploadPhoto2.visible()
            }
        }
    }

    private fun showEditCreationPicDialog(){
        // The editor opens only when a reference URL is held.
        viewModel.tempReferenceUrl?.let {
            showEditCreationPicDialog(it)
        }
    }

    private fun showEditCreationPicDialog(referenceUrl : String){
        activity?.let {
            val builder = XPopup.Builder()
            val info = builder.popupInfo
            // This popup takes the activity's lifecycle, unlike the other popups here, which use
            // the fragment's.
            info.hostLifecycle = it.lifecycle
            builder.hasBlurBg(true)
            info.enableDrag = false
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            // A navigation bar is drawn under the popup only below API 35.
            builder.hasNavigationBar(Build.VERSION.SDK_INT < 35)
            info.navigationBarColor = ContextCompat.getColor(requireContext(), com.belnofen.design.infra.base.ui.R.color.color_27292B)
            // Passes the current edited bitmap, if any, so the editor can reopen with earlier
            // changes.
            val popupView = EditCreationPicPopup.create(requireContext(), referenceUrl,viewModel.editCollageBitmap) { bitmap ->
                showEditCreationPicCallback(referenceUrl,bitmap)
            }
            popupView.popupInfo = info
            popupView.show()
        }
    }

    private fun showEditCreationPicCallback(referenceUrl : String,bitmap : Bitmap?){
        // A null bitmap restores the reference URL image in the step-2 card. Otherwise the edited
        // bitmap is shown.
        if(bitmap == null){
            ImageLoadUtil.loadImage(referenceUrl, binding.ivUploadAttach2)
        }else{
            binding.ivUploadAttach2.setImageBitmap(bitmap)
        }
        // A stored bitmap makes checkFrom require detail-optimisation text.
        viewModel.editCollageBitmap = bitmap
    }

    private fun setupKeyboardListener() {
        // Any positive IME bottom inset counts as the keyboard being shown. Returning CONSUMED
        // stops the insets from reaching the root's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // 获取键盘高度
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val keyboardHeight = imeInsets.bottom
            val isKeyboardVisible = keyboardHeight > 0
            TILog.d("键盘状态变化 - 高度: $keyboardHeight, 是否显示: $isKeyboardVisible")
            // 根据键盘状态更新UI
            if (isKeyboardVisible) {
                // 键盘显示时，调整内容区域.
                updateStepContentView(keyboardHeight)
                stepTopContentChange(true)
            } else {
                // 键盘隐藏时，恢复内容区域.
                updateStepContentView(0)
                stepTopContentChange(false)
            }
            // Step-1 scrolling is switched off again on every insets pass.
            binding.scrollStep1.isScrollEnabled = false
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.scrollStep1,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    // 获取键盘动画结束时的键盘高度.
                    val insets = ViewCompat.getRootWindowInsets(binding.root)
                    // Once the animation ends, this reads the final keyboard height from the root
                    // insets, and uses 0 when none are available.
                    val keyboardHeight = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                    TILog.d("键盘动画结束 - 最终高度: $keyboardHeight")
                    // 更新内容区域高度以适应键盘.
                    updateStepContentView(keyboardHeight)
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // 获取键盘动画进度
                    val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    TILog.d("键盘动画中 - 实时高度: $keyboardHeight")
                    // Only positive heights are applied while the animation runs. Returning to
                    // zero is handled by the insets listener and onEnd.
                    if(keyboardHeight > 0){
                        updateStepContentView(keyboardHeight)
                    }
                    return insets
                }
            }
        )
    }
    /**
     * 更新内容区域高度
     * @param keyboardHeight 键盘高度
     */
    private fun updateStepContentView(keyboardHeight: Int) {
        binding.apply {
            // With the keyboard up, step 1 scrolls by the keyboard height plus 5dp. A 900px
            // keyboard at density 3 gives 915px. Without it, the scroll returns to the top.
            if(keyboardHeight > 0){
                viewBottomPlaceholder.layoutParams.height = dp2px(14)
                scrollStep1.smoothScrollTo(0, keyboardHeight + dp2px(5))
            }else{
                viewBottomPlaceholder.layoutParams.height = dp2px(14)
                scrollStep1.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * Swaps the slogan image, with a 30dp left inset when the keyboard shows. The image then fades
     * in from half opacity over 260ms.
     */
    private fun stepTopContentChange(isKeyboardVisible: Boolean) {
        binding.apply {
            if (isKeyboardVisible) {
                ivTopSlogan.setPadding(dp2px(30),0, 0, 0)
                ivTopSlogan.setImageResource(R.drawable.ic_work_creation_top2)
            } else {
                ivTopSlogan.setPadding(0, 0, 0, 0)
                ivTopSlogan.setImageResource(R.drawable.ic_work_creation_top1)
            }
           ivTopSlogan.alpha = 0.5f
           ivTopSlogan.animate()
                .alpha(1f)
                .setDuration(260)
                .start()
        }
    }

    /**
     * Staff accounts get an information-only alert. memberLevelType 4 gets the buy-points alert
     * without an amount. Everyone else sees the cost when it is known, and the generic buy text
     * when it is null. Only a confirm leads on to handleInsufficientPointsAction.
     */
    private fun showInsufficientPointsPromptDialog(showTipsFor: Int,info : UserCenterInfo,needIntegral: Int?) {
        activity?.let { act ->
            if (info.isStaff) {
                showAlertDialog(
                    act.getString(R.string.dialog_insufficient_available_points),
                    act.getString(R.string.dialog_please_contact_the_primary_account_to_purchase_or_allocate_more_points),
                    confirmStr = act.getString(R.string.dialog_i_know)
                )
                return
            }
            if (info.memberLevelType == 4) {
                showAlertDialog(
                    act.getString(R.string.dialog_insufficient_points),
                    act.getString(R.string.dialog_insufficient_points_and_please_buy),
                    cancelStr = act.getString(R.string.dialog_operate_later),
                    confirmStr = act.getString(R.string.dialog_buy_points)
                ) { b ->
                    if (b) {
                        handleInsufficientPointsAction(
                            userCenterInfo = info,
                            context = activity
                        )
                    }
                }
                return
            }
            val content = if (needIntegral == null) {
                act.getString(R.string.dialog_insufficient_points_and_please_buy)
            } else {
                String.format(act.getString(R.string.dialog_generate_insufficient_points_prompt), needIntegral)
            }
            showAlertDialog(
                act.getString(R.string.dialog_insufficient_points),
                content,
                cancelStr = act.getString(R.string.dialog_operate_later),
                confirmStr = act.getString(R.string.dialog_buy_points)
            ) { b ->
                if (b) {
                    handleInsufficientPointsAction(
                        userCenterInfo = info,
                        context = activity
                    )
                }
            }
        }
    }

    /**
     * 显示"AI精细化"消耗提示对话框
     */
    private fun showPolishConsumeTipsDialog(ideaPrettyTextConsume: Int? = 1) {
        activity?.let {
            // The cost is formatted into the dialog text. Confirming reads the description again
            // at that moment and starts the polish.
            showAlertDialog(
                it.getString(R.string.dialog_ai_polish),
                String.format(it.getString(R.string.dialog_polish_consume_points),ideaPrettyTextConsume),
                cancelStr = it.getString(R.string.dialog_cancel),
                confirmStr = it.getString(R.string.dialog_pretty_polish)
            ) { b ->
                if (b) {
                    val detailDesc = binding.etDesc.text.toString().trim()
                    viewModel.descPretty(viewModel.productName.value.orEmpty(),detailDesc)
                }
            }
        }
    }

    // 显示过期会员生成时的提示对话框
// 当拥有过期权益的用户尝试生成时显示此对话框
    private fun showExpiredMemberGenerateDialog() {
        activity?.let { act ->
            // 显示警告对话框，提示用户会员权益已过期
            showAlertDialog(
                act.getString(R.string.dialog_member_expiration_reminder),
                act.getString(R.string.dialog_member_expiration_reminder_tips),
                cancelStr = act.getString(R.string.dialog_continue_generate),
                confirmStr = act.getString(R.string.dialog_restore_member_benefits)
            ) {
                // The cancel button continues and calls generate2d directly, without running the
                // checks again. The confirm button sends logged-in users to the member centre and
                // everyone else to login.
                if (!it) {
                    // 如果用户选择继续生成，则执行生成操作
                    generate2d()
                } else {
                    activity?.let { current ->
                        // 如果用户选择恢复会员权益，则根据登录状态导航
                        if (UserAccountManager.isLogin()) {
                            // 已登录用户跳转到会员中心
                            MemberCenterActivity.start(current)
                        } else {
                            // 未登录用户跳转到登录页面
                            DefaultLoginActivity.start(current)
                        }
                    }
                }
            }
        }
    }

    private fun showGuideExperMemberDialog(){
        // Without a trial package, this falls back to the activate-membership prompt. With one, it
        // shows the trial guide, which an outside touch cannot dismiss.
        if (viewModel.exMemberPackage.value == null) {
            showActivateMemberDialog()
        } else {
            val builder = XPopup.Builder()
            val info = builder.popupInfo
            info.hostLifecycle = lifecycle
            builder.hasBlurBg(true)
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            builder.hasNavigationBar(false)
            info.isDismissOnTouchOutside = false
            info.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
            val popupView = GuideExperMemberPopup(requireContext(),viewModel.exMemberPackage.value!!,"VIP会员福利，限时领取")
            popupView.popupInfo = info
            popupView.show()
        }
    }

    private fun showActivateMemberDialog(){
        activity?.let { act ->
            showAlertDialog(
                act.getString(R.string.dialog_kindly_reminder),
                act.getString(R.string.dialog_activate_membership_tips),
                cancelStr = act.getString(R.string.dialog_cancel),
                confirmStr = act.getString(R.string.dialog_activate_membership)
            ){
                // Only confirming opens the member centre. Cancelling just closes the dialog.
                if (it) {
                    MemberCenterActivity.start(act)
                }
            }
        }

    }




}
