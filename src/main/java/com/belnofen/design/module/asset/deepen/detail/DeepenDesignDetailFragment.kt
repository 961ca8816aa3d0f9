/*
 * Drives the deepen-design detail screen: it observes the view model's product detail and sets
 * thumbnails, preview panes and buttons for each output (2D reference image, six-view image, bloom
 * image, 3D model, certificates and patent application) from server status strings such as
 * "pending", "generating", "success" and "failed". User actions go back to the view model. With no
 * ideaId yet, a button calls deepenUpload with its own type number; otherwise it calls the
 * matching generate method once checkPureBgStatus passes. Error-code streams open points, login or
 * membership dialogs. The visible preview pane is chosen by writing viewModel.showLegendType,
 * whose observer calls switchShowLegendType, so every status handler selects a pane only through
 * that value. A 3D model is loaded once through loadModel, then centred and scaled by
 * adaptiveCenterAndScaleModel, and the certificate ViewPager2 runs a looping auto-play on a
 * main-thread Handler that onResume starts and onPause and onDestroyView stop.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.common.model.QualityType
import com.belnofen.design.common.model.ThreeFileShowInfo
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.databinding.ItemWorkQualityTypeBinding
import com.belnofen.design.databinding.LayoutDeepenDesignImgStatusBinding
import com.belnofen.design.databinding.LayoutDeepenDesignLegendBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.deps.service.model.response.Certificate
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.collapse
import com.belnofen.design.infra.common.kts.expand
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.isVisible
import com.belnofen.design.infra.common.kts.setOnLongPressListener
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideActivity
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailActivity
import com.belnofen.design.module.asset.works.detail.WorkQualityTypeRcvAdapter
import com.belnofen.design.module.preview.file.PreviewFileActivity
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.ui.dialog.BuyWorkCerPopup
import com.belnofen.design.ui.dialog.ImgExamplePopup
import com.belnofen.design.ui.dialog.RealNameAuthPopup
import com.belnofen.design.ui.dialog.SelectDownloadWatermarkImgPopup
import com.google.android.filament.Renderer
import com.google.android.filament.gltfio.FilamentInstance
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import dev.romainguy.kotlin.math.Float3
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import io.github.sceneview.SceneView
import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.ModelNode
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {

    // 下载状态跟踪
    private var downloadJob: Job? = null

    /**
     * Hex colour without the leading '#'. showModelInstance prepends '#' and passes the result to
     * Color.parseColor to get the 3D background. Nothing in this class reassigns it.
     */
    private var lastSelectedColor: String = "F2F6FB"

    // 闪烁动画
    private var blinkAnimator: ValueAnimator? = null

    /**
     * Scoped to this fragment through viewModels(), so ideaId, isPayment, typeGenerating and
     * showLegendType outlive view recreation and are shared by every handler here.
     */
    override val viewModel: DeepenDesignDetailViewModel by viewModels()

    /**
     * Inflates with attachToRoot false and leaves attaching the root view to the caller.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDeepenDesignDetailBinding {
        return FragmentDeepenDesignDetailBinding.inflate(layoutInflater,parent,false)
    }


    /**
     * 自适应居中并缩放模型（基于相机距离和FOV计算SceneView在该距离处的尺寸）
     * @param modelNode 待缩放的模型节点
     * @param sceneView 3D场景视图
     * @param desiredViewScale 期望显示在视图中的比例（0.0-1.0）
     */
    fun adaptiveCenterAndScaleModel(modelNode: ModelNode, sceneView: SceneView, desiredViewScale: Float) : Triple<Float, Float, Float>? {
        // 1. 获取模型包围盒（原始尺寸，未缩放）
        val boundingBox = modelNode.boundingBox
        // Everything runs inside try, so an exception from the bounding box, view size or camera
        // reads ends in a logged error and a null result. Float division by zero does not throw,
        // though: a view with zero height or a model with zero extent yields an Infinity or NaN
        // scale instead of null.
        return try {
            // 提取原始模型尺寸
            val center = boundingBox.center // 模型中心（FloatArray: [x,y,z]）
            // halfExtent holds half of each side, so doubling gives full sizes. For example,
            // halfExtent [0.2, 0.5, 0.1] gives 0.4 × 1.0 × 0.2 and a maxModelDimension of 1.0, so
            // the largest side decides the fit.
            val halfExtent = boundingBox.halfExtent // 模型半尺寸


            // 原始边长（宽×高×深）
            val modelWidth = halfExtent[0] * 2.0f
            val modelHeight = halfExtent[1] * 2.0f
            val modelDepth = halfExtent[2] * 2.0f

            // 模型的最大维度（用于基于最大边缩放）
            val maxModelDimension = max(modelWidth, max(modelHeight, modelDepth))

            TILog.d("ModelAdjustment","模型尺寸: ${modelWidth}×${modelHeight}×${modelDepth}, 最大维度: $maxModelDimension")

            // 2. 获取SceneView尺寸
            val sceneViewWidth = sceneView.width.toFloat()
            val sceneViewHeight = sceneView.height.toFloat()
            val sceneViewMinDimension = min(sceneViewWidth, sceneViewHeight) // SceneView的最小边
            // Width divided by height turns the visible height at the model's distance into a
            // visible width. For example, a 1080×1440 view gives 0.75.
            val sceneViewAspectRatio = sceneViewWidth / sceneViewHeight // SceneView的宽高比
            TILog.d("ModelAdjustment","SceneView: ${sceneViewWidth}×${sceneViewHeight}, 宽高比: $sceneViewAspectRatio")

            // 3. 计算摄像机与模型之间的实际距离
            val cameraTransform: CameraNode = sceneView.cameraNode
            val cameraPosition = cameraTransform.worldPosition
            val cameraX = cameraPosition.x
            val cameraY = cameraPosition.y
            val cameraZ = cameraPosition.z

            // 模型位置
            val modelPosition = modelNode.worldPosition
            // The model's world position is read before this method moves the node, so the
            // distance is measured to where the node sits on entry, not to its final centred
            // position.
            val modelWorldX = modelPosition.x
            val modelWorldY = modelPosition.y
            val modelWorldZ = modelPosition.z

            // 实际距离：两点之间的欧氏距离
            val actualDistance = sqrt(
                (cameraX - modelWorldX).pow(2) +
                        (cameraY - modelWorldY).pow(2) +
                        (cameraZ - modelWorldZ).pow(2)
            )

            // 垂直FOV固定为35°
            val VERTICAL_FOV_DEGREES = 35.0f
            // The vertical angle is a fixed constant here, not read from cameraNode, so the fit
            // matches the camera only when its projection uses this angle.
            val fovDegrees = VERTICAL_FOV_DEGREES

            // 垂直FOV（视角）→ 弧度
            val fovRadians = Math.toRadians(fovDegrees.toDouble()).toFloat()

            // 计算：在实际距离（actualDistance）处，SceneView的完整尺寸
            // 基础公式：distance × 2 × tan(fovRadians / 2)
            val viewportFullHeight = actualDistance * 2.0f * tan(fovRadians / 2.0f) // SceneView高度
            // Worked example: distance 4, fov 35°, tan(17.5°) ≈ 0.3153 gives a visible height ≈
            // 2.522. With aspect 0.75 the width is ≈ 1.892, so the shorter side is 1.892. A
            // desiredViewScale of 1 makes the target 1.892, and with maxModelDimension 1.0 the
            // scale becomes 1.892.
            val viewportFullWidth = viewportFullHeight * sceneViewAspectRatio // SceneView宽度（按比例）

            // 可见区域的最小边（用于基于最小边缩放）
            val viewportMinDimension = minOf(viewportFullWidth, viewportFullHeight)

            // 5. 计算目标缩放（确保在期望比例下能完整显示）
            // 期望的模型尺寸 = 可见区域最小边 × 比例
            val desiredModelDimension = viewportMinDimension * desiredViewScale

            // 目标缩放因子 = 期望的模型尺寸 / 原始的模型最大维度
            val adaptiveScale = desiredModelDimension / maxModelDimension

            // These strings feed only the log below. String.format uses the default locale, so the
            // decimal separator can differ between devices.
            val cameraDistanceStr = "%.2f".format(actualDistance)
            val expectedProjectionWidth = "%.3f".format(viewportFullWidth)
            val expectedProjectionHeight = "%.3f".format(viewportFullHeight)
            val targetSize = "%.3f".format(desiredModelDimension)
            val modelDimensionStr = "%.3f".format(maxModelDimension)
            val scaleStr = "%.3f".format(adaptiveScale)

            // 记录详细计算过程
            TILog.d("ModelAdjustment", """
            |=== 修正计算详情 ===
            |预期视图显示比例: $desiredViewScale
            |SceneView尺寸: ${sceneViewWidth.toInt()}×${sceneViewHeight.toInt()}px
            |相机距离: ${cameraDistanceStr}m
            |FOV: ${VERTICAL_FOV_DEGREES}°
            |SceneView在距离处尺寸: ${expectedProjectionWidth}×${expectedProjectionHeight}m
            |目标尺寸: ${targetSize}m
            |模型最大维度: ${modelDimensionStr}m
            |缩放因子: $scaleStr
            |===================
            """.trimMargin())

            // 6. 应用效果（需要将模型中心偏移到原点）
            val offsetX = -center[0] * adaptiveScale
            // Each centre coordinate is multiplied by the scale because the node's position
            // applies after scaling. For example, centre (0, 0.5, 0) at scale 2 gives position (0,
            // -1, 0), putting the scaled box centre at the world origin.
            val offsetY = -center[1] * adaptiveScale
            val offsetZ = -center[2] * adaptiveScale

            // A uniform scale keeps the model's proportions, so only its largest side matches
            // desiredModelDimension and the other sides stay smaller.
            modelNode.scale = Float3(adaptiveScale, adaptiveScale, adaptiveScale)
            modelNode.position = Float3(offsetX, offsetY, offsetZ)

            TILog.d("ModelAdjustment---------scaledOffsetX: $offsetX scaledOffsetY:$offsetY, scaledOffsetZ: $offsetZ")
            // Returned in the order scale, raw largest side, target size. showModelInstance does
            // not use the result.
            Triple(adaptiveScale,maxModelDimension,desiredModelDimension)


        } catch (e: Exception) {
            // Both node assignments come after all arithmetic, so an exception raised during the
            // computation leaves the node's scale and position as they were.
            TILog.e("ModelAdjustment--------自适应缩放失败",e)
            null
        }
    }


    /**
     * Converts a packed ARGB int into four floats for the renderer's clear colour. RGB go through
     * the sRGB-to-linear curve; alpha is only divided by 255. For example, channel 242 becomes
     * 0.949 and then ≈ 0.888, while channel 10 becomes 0.0392 and then ≈ 0.00304.
     */
    fun convertToLinearSpace(@ColorInt color: Int): FloatArray {
        val r = Color.red(color) / 255.0f
        val g = Color.green(color) / 255.0f
        val b = Color.blue(color) / 255.0f
        val a = Color.alpha(color) / 255.0f

        fun linear(c: Float): Float {
            // The standard sRGB decoding curve: values at or below 0.04045 use the straight
            // segment c / 12.92, and larger values use ((c + 0.055) / 1.055)^2.4.
            return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
        }

        // The order is red, green, blue, alpha, which is the order the clearColor array is filled
        // in below.
        return floatArrayOf(linear(r), linear(g), linear(b), a)
    }

    /**
     * 统一设置背景为纯色（适用于配色变更时调用）
     * @param color 目标颜色（如 Color.WHITE/Color.RED 等）
     */
    fun setBackgroundColorWithColor(@ColorInt color: Int) {
        // Inside apply, setClearOptions resolves to this renderer, so the options affect only this
        // SceneView.
        binding.include3dShow.sceneView.renderer.apply {
            // 配置清空选项（关键：开启 clear + 设置目标颜色）
            val clearOptions = Renderer.ClearOptions().apply {
                // Clearing has to be on for clearColor to fill the frame before the scene is
                // drawn.
                clear = true  // 开启背景清空
                clearColor = convertToLinearSpace(color)
            }
            // 应用配置到渲染器
            setClearOptions(clearOptions)
            // Removing the skybox keeps it from painting over the cleared colour. Without this
            // line the chosen colour would not show behind the model.
            binding.include3dShow.sceneView.scene.skybox = null
        }
    }


    /**
     * 展示模型实例
     * @param modelInstance 模型实例
     * @param batchId 传给延迟回调的ID
     */
    fun showModelInstance(modelInstance: FilamentInstance, batchId: Int?) {
        // 1. 设置背景色
        setBackgroundColorWithColor(Color.parseColor("#$lastSelectedColor"))
        // The order matters: the background is set first, then the node is put in front of the
        // existing children (the list is not replaced), then it is fitted, and only later are the
        // surrounding views updated.
        binding.apply {
            // 2. 创建 ModelNode
            val modelNode = ModelNode(
                modelInstance = modelInstance,
            )
            // 3. 渲染节点到场景
            include3dShow.sceneView.childNodes = listOf(modelNode) + include3dShow.sceneView.childNodes
            // The fit runs once the node is in the scene, reading the live view size and camera. A
            // scale of 1f asks the largest model side to span the whole shorter side of the
            // visible area.
            adaptiveCenterAndScaleModel(modelNode,include3dShow.sceneView,1f)

            // 4. 延迟150ms后执行后续处理
            include3dShow.sceneView.postDelayed({
                // Runs 150 ms later through the SceneView's message queue. The batchId value
                // arrives in updateModelInstanceViews as qualityType and then becomes
                // showQualityType's resolution level.
                updateModelInstanceViews(this@DeepenDesignDetailFragment,this@apply, batchId)
            }, 150)
        }
    }

    /**
     * Teardown runs in this order: stop the blink animator, cancel the model load job, stop
     * certificate auto-play, clear 3D nodes, then call super. All of this happens before
     * super.onDestroyView, while binding is still in use.
     */
    override fun onDestroyView() {
        // 清理动画
        blinkAnimator?.cancel()
        blinkAnimator = null
        // 清理下载任务
        downloadJob?.cancel()
        downloadJob = null
        stopAutoPlay() // 页面销毁前停止播放

        // 3D模型清理
        val shouldClear3DModel = viewModel.deepenProductDetailResult.value?.designDeepening?.threeDGenerateStatus == "success"
        // Nodes are cleared only for status "success", the one branch of check3dStatus that calls
        // loadModel.
        if (shouldClear3DModel) {
            try {
                // Failures here are only logged, so the rest of teardown and the super call still
                // run.
                binding.include3dShow.sceneView.childNodes = emptyList()
            } catch (e: Exception) {
                TILog.w("ModelCleanup", "清除模型节点异常: ${e.message}")
            }
        }

        super.onDestroyView()

    }

    /**
     * Pairs with onResume: auto-play stops whenever the page is not in the foreground and restarts
     * when it returns.
     */
    override fun onPause() {
        super.onPause()
        stopAutoPlay() // 页面不可见时停止播放

    }

    override fun onResume() {
        super.onResume()

        // isPayment marks a return from a payment flow. Only the "weixin" pay type gets the
        // confirm dialog, but the flag is cleared for every type, so the check runs once per
        // return.
        if (viewModel.isPayment) {
            if ("weixin" == viewModel.lastPayType) {
                showConfirmPayDialog()
            }
            viewModel.isPayment = false
        }



        // 启动自动轮播
        startAutoPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login check comes after super and the status-bar setup. If it fails, the method
        // returns before initView, subData and initListener, so no observers or click handlers are
        // installed.
        statusBarTransparent()
        // 登录检查
        if (!UserAccountManager.isLogin()) {
            val toastMsg = getString(R.string.toast_user_information_not_obtained_please_login_first)
            showToast(toastMsg)
            // With no activity attached, only the toast is shown and no navigation happens.
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }

        // 初始化视图
        initView()
        // 订阅数据
        subData()
        // 初始化监听器
        initListener()

    }

    /**
     * Builds the downloadable 3D file list. Each row from threeDModelList is marked "success", and
     * one STL row is appended whenever stlGenerateStatus is anything but "success", including
     * null. For example, two models with STL "generating" give three rows. Each call installs a
     * new adapter and new listeners.
     */
    private fun check3DFileStatus(deepenProductDetail: DeepenProductDetail) {
        binding.apply {
            val tempThreeDModelList = deepenProductDetail.designDeepening.threeDModelList
            // A null or empty model list hides the whole section, so the STL row never shows
            // without at least one model file.
            if (tempThreeDModelList.isNullOrEmpty()) {
                ll3dFile.gone()
            } else {
                ll3dFile.visible()
                val tempAdapter = Deepen3dFileRcvAdapter(deepenProductDetail.baseInfo.productName)
                rv3dFile.adapter = tempAdapter
                rv3dFile.itemAnimator = null
                val modelList: MutableList<ThreeFileShowInfo> = mutableListOf()
                // The !! is covered by the isNullOrEmpty check above, which returns through the
                // other branch for null.
                modelList.addAll(
                    deepenProductDetail.designDeepening.threeDModelList!!.map {
                        ThreeFileShowInfo(
                            fileName = it.fileName,
                            fileFormat = it.fileFormat,
                            generateStatus = "success",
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
                            generateStatus = deepenProductDetail.designDeepening.stlGenerateStatus
                        )
                    )
                }
                // Row clicks are attached after submitList, using the adapter's child-click
                // mechanism keyed by view id.
                tempAdapter.submitList(modelList)
                // The generate button acts only on rows whose fileFormat is "STL". It passes
                // ideaId with !!, so it expects the detail to belong to a saved idea.
                tempAdapter.addOnItemChildClickListener(R.id.tv_generate) { itemAdapter, _, position ->
                    val bean = itemAdapter.getItem(position) as ThreeFileShowInfo?
                    if (bean?.fileFormat == "STL") {
                        viewModel.deepenGenerateStl(viewModel.ideaId!!)
                    }
                }
                // Downloads need a non-empty fileUrl. Otherwise a toast is shown and the click
                // ends. Files go to the "3DModels" folder as DOWNLOAD type with the loading
                // dialog.
                tempAdapter.addOnItemChildClickListener(R.id.iv_download) { itemAdapter, _, position ->
                    val bean = itemAdapter.getItem(position) as ThreeFileShowInfo?
                    if (bean?.fileUrl.isNullOrEmpty()) {
                        showToast("未获取到文件下载地址")
                        return@addOnItemChildClickListener
                    }
                    // The !! is reached only after the isNullOrEmpty check, which also returns
                    // when bean itself is null.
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

    /**
     * Sets the 3D thumbnail tile (include3d) and the 3D preview pane (include3dShow) from
     * threeDGenerateStatus. ll3dFile is reset to gone on every call, and only the "success" branch
     * brings it back through check3DFileStatus.
     */
    private fun check3dStatus(deepenProductDetail: DeepenProductDetail) {
        binding.apply {
            // reset status
            ll3dFile.gone()
            // Four cases: "pending" and "generating" share the in-progress look, "success" loads
            // the model, "failed" offers a retry, and null or any other value falls to the idle
            // state.
            when (deepenProductDetail.designDeepening.threeDGenerateStatus) {
                "pending", "generating" -> {
                    //按钮状态更新
                    include3d.sflLegend.startShimmer()
                    include3d.sflLegend.visible()
                    include3d.llLegendFailed.gone()
                    include3d.ivLegend.invisible()
                    include3d.tvGenerate.visible()
                    include3d.tvGenerate.isEnabled = false
                    // While in progress, tapping the tile selects the 3D pane, and the next
                    // assignment also switches to that pane at once.
                    include3d.root.clickNoRepeat {
                        viewModel.showLegendType.value = 2
                    }
                    viewModel.showLegendType.value = 2
                    //预览区状态更新
                    include3dShow.tvStatusTips.text = "3D模型生成中，大概需要10分钟"
                    include3dShow.llStatusTips.visible()
                    // The blur is shown in pending, success and failed alike. showBlurView does
                    // its setup only while the blur is hidden, so repeated status updates do not
                    // rebuild it.
                    showBlurView(include3dShow.blurView, include3dShow.blurTarget3D, include3dShow.iv2dResult)
                    include3dShow.sflCover.visible()
                    include3dShow.sflCover.startShimmer()
                }

                "success" -> {
                    // typeGenerating is converted with toInt() and compared to 2, the 3D type
                    // number. The status-change event is posted only in that case, carrying the
                    // product's ideaId.
                    if (viewModel.typeGenerating?.toInt() == 2) {
                        postEvent("DEEPEN_GENERATE_STATUS_CHANGE", deepenProductDetail.baseInfo.ideaId)
                    }
                    // The tile thumbnail loads only when filePreviewUrl is non-null and an
                    // activity is attached. Without a URL, ivLegend keeps whatever visibility it
                    // had.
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
                        include3d.ivLegend.visible()
                    }
                    // Shimmer stops before the view is hidden, so a gone view does not keep
                    // animating.
                    include3d.sflLegend.stopShimmer()
                    include3d.sflLegend.gone()
                    include3d.llLegendFailed.gone()
                    include3d.tvGenerate.gone()
                    include3d.root.clickNoRepeat {
                        viewModel.showLegendType.value = 2
                    }
                    include3dShow.tvStatusTips.text = "3D模型加载中..."
                    include3dShow.sflCover.stopShimmer()
                    include3dShow.sflCover.gone()
                    showBlurView(include3dShow.blurView, include3dShow.blurTarget3D, include3dShow.iv2dResult)
                    // loadModel returns at once while isLoading3dModel is true, so a detail
                    // refresh that repeats "success" does not start a second load. The blur stays
                    // until updateModelInstanceViews removes it.
                    deepenProductDetail.designDeepening.threeDModel?.let { threeDModel ->
                        loadModel(threeDModel.fileUrl, threeDModel.fileName, threeDModel.fileAttr)
                    }
                    // Only reached on "success", which is why the file list can use the generated
                    // model files.
                    check3DFileStatus(deepenProductDetail)
                    // The first callback hides the whole 3D pane. The second sets showLegendType
                    // to 2, whose observer runs switchShowLegendType and shows the pane again.
                    include3dShow.llCompareOriginal.setOnLongPressListener({ _, _ ->
                        include3dShow.root.gone()
                    }, { _, _ ->
                        viewModel.showLegendType.value = 2
                    })
                }

                "failed" -> {
                    // Failed state: the thumbnail is hidden, the failure marker shown, and the
                    // button relabelled "重新生成" and enabled.
                    include3d.ivLegend.invisible()
                    include3d.sflLegend.stopShimmer()
                    include3d.sflLegend.gone()
                    include3d.llLegendFailed.visible()
                    include3d.tvGenerate.visible()
                    include3d.tvGenerate.isEnabled = true
                    include3d.tvGenerate.text = "重新生成"
                    // An empty handler, so tapping the tile does nothing while generation has
                    // failed.
                    include3d.root.clickNoRepeat {
                    }
                    // With no ideaId the work is uploaded with type 2. Otherwise generate3d needs
                    // a loaded detail and a passing checkPureBgStatus, and gets the reference
                    // image URL.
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
                    // The pane keeps its blur with this message, with shimmer off and status tips
                    // on.
                    include3dShow.tvStatusTips.text = "转3D生成失败，积分退回账户\n您可稍后重新尝试"
                    include3dShow.sflCover.stopShimmer()
                    include3dShow.sflCover.gone()
                    include3dShow.llStatusTips.visible()
                    showBlurView(include3dShow.blurView, include3dShow.blurTarget3D, include3dShow.iv2dResult)
                }

                else -> {
                    // The null or unknown status resets to an idle tile labelled "立即生成". The blur,
                    // shimmer and tips of the pane are removed.
                    include3d.ivLegend.invisible()
                    include3d.sflLegend.stopShimmer()
                    include3d.sflLegend.gone()
                    include3dShow.blurView.gone()
                    include3dShow.sflCover.gone()
                    include3dShow.llStatusTips.gone()
                    include3d.llLegendFailed.gone()
                    include3d.tvGenerate.visible()
                    include3d.tvGenerate.isEnabled = true
                    include3d.tvGenerate.text = "立即生成"
                    include3d.root.clickNoRepeat {
                    }
                    // Same action as the retry button in the failed branch: upload type 2 without
                    // ideaId, otherwise generate3d behind the two checks.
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

//region ==================== 证书与下载 ====================

    private fun checkCertificates(certificates: List<Certificate>?) {
        // The certificate packages are fetched here when not yet loaded. showGenerateCertDialog
        // still fetches them itself if they are missing when the button is pressed.
        if (viewModel.certificatePackages.value == null) {
            viewModel.getCertificatePackages()
        }
        // Only status 1, 2 or 3 counts as a valid certificate. Every other status is dropped
        // before any display decision.
        val validCertificateList = certificates?.filter {
            it.status == 1 || it.status == 2 || it.status == 3
        }
        // is3DDone picks the quantity passed to the purchase dialog: 3 when the 3D model has
        // status "success", otherwise 1.
        val detail = viewModel.deepenProductDetailResult.value
        val is3DDone =
            detail?.designDeepening?.threeDGenerateStatus == "success"
        if (validCertificateList.isNullOrEmpty()) {
            binding.rivCertPreview.gone()
            binding.tvCertType.gone()
            binding.tvGenerateCert.text = "立即生成"
            binding.tvGenerateCert.visible()
            binding.tvGenerateCert.clickNoRepeat {
                showGenerateCertDialog(if (is3DDone) 3 else 1)
            }
            return
        }

        // Only non-empty lists reach this point, so the preview pager and type label change only
        // when a valid certificate exists.
        updateCertPreviewData(validCertificateList)

        // findLast returns the last match in list order. The two lookups split the list by
        // notarizationType 1 and 2; any other type matches neither.
        val latest3DCert = validCertificateList.findLast { it.notarizationType == 1 }
        val latest2DCert = validCertificateList.findLast { it.notarizationType == 2 }

        when {
            // Reached when valid certificates exist but none has type 1 or 2. The generate button
            // behaves as in the empty case, while tvCertType keeps the label set by
            // updateCertPreviewData.
            latest3DCert == null && latest2DCert == null -> {
                binding.rivCertPreview.gone()
                binding.tvGenerateCert.text = "立即生成"
                binding.tvGenerateCert.visible()
                binding.tvGenerateCert.clickNoRepeat {
                    showGenerateCertDialog(if (is3DDone) 3 else 1)
                }
            }

            // Both types present, so the generate button is hidden.
            latest3DCert != null && latest2DCert != null -> {
                binding.tvGenerateCert.gone()
            }

            // Only a type-1 certificate: "生成3D存证" with quantity 2 is offered when the 3D status is
            // "success", otherwise the button is hidden. For example, one valid type-1 certificate
            // with 3D still generating gives no button.
            latest3DCert != null -> {
                if (is3DDone) {
                    binding.tvGenerateCert.text = "生成3D存证"
                    binding.tvGenerateCert.visible()
                    binding.tvGenerateCert.clickNoRepeat {
                        showGenerateCertDialog(2)
                    }
                } else {
                    binding.tvGenerateCert.gone()
                }
            }

            // Only a type-2 certificate: "生成2D存证" with quantity 1. For example, statuses [1 with
            // type 2, 4 with type 1] filter down to the type-2 entry and land here.
            latest2DCert != null -> {
                binding.tvGenerateCert.text = "生成2D存证"
                binding.tvGenerateCert.visible()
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
        // Without cached user info the method returns silently and nothing is downloaded.
        val userCenterInfo = UserAccountManager.getUserCenterInfo()
        if (null == userCenterInfo) return
        // With no watermark URL the given picUrl downloads directly, whatever the membership.
        if (picWatermarkUrl.isNullOrEmpty()) {
            downloadPic(picUrl.orEmpty())
        } else {
            // Membership needs both isMember and memberStatus "effective". Anyone else gets the
            // chooser popup built from the watermark URL.
            if (userCenterInfo.isMember && userCenterInfo.memberStatus == "effective") {
                //有效会员用户，直接下载
                downloadPic(picUrl.orEmpty())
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
        // Success needs errorCode -1 and a non-empty imageUrl. A -1 with an empty URL still falls
        // into the error dialog below.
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
            // Code 6668 gets two buttons, re-upload as cancel and background removal as confirm.
            // Every other code gets one confirm button for re-upload, since cancelStr is null.
            showAlertDialog(
                titleStr = getString(R.string.dialog_check_product_image_error),
                sequence = imageResult.errorMessage,
                cancelStr = if (imageResult.errorCode == 6668) getString(
                    R.string.dialog_re_upload
                ) else null,
                confirmStr = getString(
                    if (imageResult.errorCode == 6668)
                        R.string.dialog_ai_background_removal
                    else
                        R.string.dialog_re_upload
                ),
                callback = { isConfirm ->
                    if (isConfirm) {
                        // For 6668, confirm sends the current image URL and trimmed product name
                        // to deepenImagePureBg. Any other code opens the permission check and then
                        // the picker.
                        if (imageResult.errorCode == 6668) {
                            viewModel.deepenImagePureBg(
                                imageResult.imageUrl,
                                binding.tvProductName.text.trim().toString()
                            )
                        } else {
                            checkPicturesPermission()
                        }
                    } else {
                        // Cancel does something only for 6668, where it opens the picker. For
                        // other codes it just closes the dialog.
                        if (imageResult.errorCode == 6668) {
                            checkPicturesPermission()
                        }
                    }
                }
            )
        }
    }

//endregion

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
        // type is the showLegendType value of the pane being updated (1 for the six-view, 3 for
        // the bloom image), legend is its thumbnail tile and cover its preview pane. The branches
        // match check3dStatus but use the passed bindings.
        when (status) {
            "pending", "generating" -> {
                legend.sflLegend.startShimmer()
                legend.sflLegend.visible()
                legend.ivLegend.invisible()
                legend.llLegendFailed.gone()
                legend.tvGenerate.visible()
                legend.tvGenerate.isEnabled = false
                legend.root.clickNoRepeat { onLegendTypeClick(type) }
                // In-progress status switches the shown pane to this type. When several outputs
                // report in one refresh, the last call wins.
                viewModel.showLegendType.value = type
                // Only type 1 gets the six-view wording. Any other type gets the bloom wording.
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
                // The status-change event is posted only when typeGenerating equals this type,
                // with the view model's ideaId.
                if (viewModel.typeGenerating == type) {
                    postEvent("DEEPEN_GENERATE_STATUS_CHANGE", viewModel.ideaId)
                }
                // previewUrl wins over url. updateDetailUi passes the watermark URLs as
                // previewUrl, so thumbnails show the watermarked image when one exists.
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
                // The cover is cleared only inside these lets. If both URLs are null or no
                // activity is attached, blur, shimmer and tips stay as they were.
                val coverNewUrl = previewUrl ?: url
                coverNewUrl?.let {
                    activity?.let { act ->
                        ImageLoadUtil.loadRoundCornerImage(act, it, cover.ivImg, 10)
                        // The full-screen preview gets the original url with the watermark URL
                        // alongside, using the displayed URL as the transition name.
                        cover.ivImg.clickNoRepeat {
                            openPreviewImage(url, previewUrl, cover, coverNewUrl, act)
                        }
                        // A long press offers saving. previewUrl goes in as the watermark
                        // argument, so non-members see the watermark chooser.
                        cover.ivImg.setOnLongClickListener {
                            showSaveActionDialog(url ?: "", previewUrl)
                            true
                        }
                        cover.llDownloadImg.visible()
                        // The download button follows the same membership rule through
                        // onDownloadWatermarkClick and checkDownloadWatermarkPic.
                        cover.llDownloadImg.clickNoRepeat(action = onDownloadWatermarkClick(url, previewUrl))
                        cover.blurView.gone()
                        cover.sflCover.stopShimmer()
                        cover.sflCover.gone()
                        cover.llStatusTips.gone()
                    }
                }
                // The first callback hides the whole cover. The second selects this type again,
                // and the showLegendType observer makes the cover visible once more.
                cover.llCompareOriginal.setOnLongPressListener(
                    onLongPress = { _, _ -> hideStatusLayout(cover) },
                    symbol = { _, _ -> onLegendTypeClick(type) }
                )
            }

            "failed" -> {
                // Failed state mirrors the 3D one: failure marker, enabled "重新生成" button and a
                // blurred cover with a failure message.
                legend.ivLegend.invisible()
                legend.sflLegend.stopShimmer()
                legend.sflLegend.gone()
                legend.llLegendFailed.visible()
                legend.tvGenerate.visible()
                legend.tvGenerate.isEnabled = true
                legend.tvGenerate.text = "重新生成"
                // The tile ignores taps, and the button runs onGenerateClick with this type.
                legend.root.clickNoRepeat(action = ignoreClick())
                legend.tvGenerate.clickNoRepeat(action = onGenerateClick(type))
                // Type 1 reads "六面图" and any other type "爆炸图" in the failure text.
                val text = if (type == 1) "六面图" else "爆炸图"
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
                // Null or unknown status: the tile shows "立即生成" and the cover's blur, shimmer and
                // tips are removed.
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
                // Same tap handling as the failed branch, only the label differs.
                legend.root.clickNoRepeat(action = ignoreClick())
                legend.tvGenerate.clickNoRepeat(action = onGenerateClick(type))
            }
        }
    }

    /** 切换展示的图像类型 **/
    private fun onLegendTypeClick(type: Int) {
        // Only writes the shared value. The observer in subData does the actual pane switch.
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
        // A one-image list. A null url becomes an empty string, and the watermark URL travels
        // alongside it.
        val imageList = mutableListOf<PreviewImage>()
        imageList.add(PreviewImage(imageUrl = url ?: "", watermarkUrl = previewUrl))
        val transitionName = previewImageName
        // The displayed URL is set as the view's transition name before the call, so the
        // shared-element name passed on matches the view.
        cover.ivImg.transitionName = transitionName
        PreviewImagesActivity.startSharedElement(
            context = act,
            sharedElement = cover.ivImg,
            elementName = cover.ivImg.transitionName,
            imagesJson = imageList.toJson(),
            initPos = 0,
            saveEnable = true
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
        // Hides the whole cover root, image included, not just the status layer.
        cover.root.gone()
    }

    /** 忽略缩略图点击事件 **/
    private fun ignoreClick(): (View) -> Unit = {}

    /** 点击生成图时触发对应的生成事件 **/
    private fun onGenerateClick(type: Int): (View) -> Unit = {
        if (viewModel.ideaId == null) {
            // Without ideaId, the type is passed to deepenUpload. With ideaId and a passing
            // checkPureBgStatus, 1 starts the six-view and 3 the bloom image, and any other type
            // does nothing.
            viewModel.deepenUpload(type, binding.tvProductName.text.trim().toString())
        } else if (checkPureBgStatus()) {
            when (type) {
                1 -> viewModel.generatePatentImage(viewModel.ideaId!!)
                3 -> viewModel.generateBloom(viewModel.ideaId!!)
            }
        }
    }

    /** 申请照片权限 **/
    private fun checkPicturesPermission() {
        // No attached activity means no permission request and no picker.
        activity?.also {
            // READ_MEDIA_IMAGES is requested only when both the device and the app's
            // targetSdkVersion are at or above TIRAMISU (API 33). For example, an API 34 device
            // with targetSdk 32 requests READ_EXTERNAL_STORAGE.
            RequestPermission.requestPermission(
                activity = it,
                permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                },
                onSuccess = onPermissionResult(),
                onFail = onPermissionDenied()
            )
        }
    }

    /** 当权限申请通过时执行图片选择 **/
    private fun onPermissionResult(): (Boolean) -> Unit = {
        openImagePicker()
    }

    /** 当权限申请失败时弹出Toast **/
    private fun onPermissionDenied() = {
        showToast("需要相关权限才能选择图片，请确保授权后再次使用")
    }

    /** 检查智能抠图状态 **/
    private fun checkPureBgStatus(): Boolean {
        // With no detail loaded yet, the check passes so actions before the first load are not
        // blocked.
        if (viewModel.deepenProductDetailResult.value == null) return true
        viewModel.deepenProductDetailResult.value?.also {
            // Only pureBgGenerateStatus is checked. "generating" blocks with a toast.
            if (it.designDeepening.pureBgGenerateStatus == "generating") {
                showToast("智能抠图中，请等待完成后操作")
                return false
            } else if (it.designDeepening.pureBgGenerateStatus == "failed") {
                showToast("智能抠图失败，请重新操作")
                // "failed" blocks and reopens the image error dialog with code 6669. That takes
                // the non-6668 path in checkImageShow: a single re-upload button leading to the
                // photo picker.
                checkImageShow(
                    ImageCheckResult(
                        imageUrl = it.baseInfo.referenceImage,
                        errorCode = 6669,
                        errorMessage = "请上传主体清晰、完整的单个产品图片后再进行深化"
                    )
                )
                return false
            }
        }
        // Any other status, null included, lets the caller continue.
        return true
    }

    /**
     * Created on first access, normally from setupCertPreviewViewPager. The same instance feeds
     * the pager, auto-play and the loop handling in updateCertPreviewData.
     */
    private val certPagerAdapter by lazy { DeepenDesignCertViewPagerAdapter(this) }


    /**
     * Does nothing without cached user info.
     */
    private fun checkUpdateQualityType(qualityType: QualityType) {
        val userInfo = UserAccountManager.getUserCenterInfo()
        if (userInfo != null) {
            // A null memberLevelType counts as 0. For example, an effective member at level 2
            // choosing fileAttr 2 updates directly, while choosing fileAttr 3 gets the dialog.
            if (userInfo.isMember && userInfo.memberStatus == "effective" && (userInfo.memberLevelType
                    ?: 0) >= qualityType.fileAttr
            ) {
                viewModel.updateWorkQuality(2, qualityType.fileAttr)
            } else {
                // The dialog and navigation need an activity, so the method stops without one.
                val ac = activity ?: return
                // "续费会员" only for members whose status is not "effective". Non-members, and
                // effective members below the required level, get "升级会员".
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
                    titleStr = title,
                    sequence = content,
                    Gravity.START,
                    cancelStr = ac.getString(R.string.dialog_cancel),
                    confirmStr = ac.getString(R.string.dialog_confirm),
                ) { confirm ->
                    if (confirm) {
                        if (UserAccountManager.isLogin()) {
                            MemberCenterActivity.start(ac)
                            // Confirming while logged in opens the member centre and stores the
                            // chosen quality on the view model. A logged-out user goes to login
                            // and nothing is stored.
                            viewModel.pendingUpdateQualityType = qualityType
                        } else {
                            DefaultLoginActivity.start(ac)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by file downloads. The loading dialog appears only when showLoading is true, and a
     * null or empty fileName is replaced by generateName(type, url).
     */
    private fun downloadFile(
        filUrl: String,
        fileName: String? = null,
        filePath: String = "Doc",
        type: DownloadManagerUtil.FileType,
        showLoading: Boolean = true, // 是否展示加载弹框
    ) {
        // Uses the application context, so the download is not tied to this fragment's context.
        val downloadManagerUtil = DownloadManagerUtil.getInstance(App.getContext())
        if (showLoading) viewModel.showLoading("下载中...")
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
                        showToast("下载完成")
                    } else {
                        showToast("下载完成,已保存到：$path", 3000L)
                    }
                    // Loading is closed only if this call opened it. The path, when present, is
                    // shown in a three-second toast.
                    if (showLoading) viewModel.closeLoading()
                }

                // Progress is ignored here. The loading dialog opened above covers the whole
                // download.
                override fun onProgress(progress: Int) {}
                override fun onError(message: String) {
                    if (showLoading) viewModel.closeLoading()
                    showToast("图片下载失败: $message")
                }
            }
        )
    }

    /**
     * Image downloads always use IMAGE type and the "Images" folder. Unlike downloadFile, loading
     * is shown on each progress callback and closed on completion or error.
     */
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
                    // closeLoading runs even when no progress callback ever showed the loading
                    // dialog.
                    viewModel.closeLoading()
                    if (path.isNullOrEmpty()) {
                        showToast("下载完成")
                    } else {
                        showToast("下载完成,已保存到：$path", 3000L)
                    }
                }

                override fun onProgress(progress: Int) {
                    viewModel.showLoading("下载中...")
                }

                override fun onError(message: String) {
                    viewModel.closeLoading()
                    showToast("图片下载失败: $message")
                }
            }
        )
    }

    private fun initView() = binding.run {
        val statusBarHeight = statusBarHeight()
        // A zero or negative status-bar height leaves the title bar at its layout size.
        if (statusBarHeight > 0) {
            clTitle.setPadding(dp2px(10), statusBarHeight, dp2px(10), 0)
            // The title bar grows by the status-bar height so its 41 dp content sits below it. For
            // example, dp2px(41) = 123 px plus a 72 px bar gives 195 px.
            clTitle.layoutParams.height = dp2px(41) + statusBarHeight
        }
        // The three tiles share one layout and are labelled here: 3D, six-view and bloom.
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
        // Before the work is saved (no ideaId), the uploaded image shows in the 2D pane with a
        // re-upload option. A null or blank upload URL shows neither.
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
        // Runs last, so the pager and its adapter exist before subData can deliver certificates.
        setupCertPreviewViewPager()
    }

    private fun initListener() = binding.run {
        ivBack.clickNoRepeat { activity?.finish() }
        // The more-menu opens only when the detail and its designDeepening are loaded.
        ivMore.clickNoRepeat {
            // 生成中状态禁用更多按钮
            val detail = viewModel.deepenProductDetailResult.value
            detail?.designDeepening?.let {
                // The menu stays closed only when 3D or six-view is "generating" and the bloom
                // image is also "generating". For example, 3D generating with bloom at "success"
                // still opens it.
                if ((it.threeDGenerateStatus == "generating" || it.patentImageGenerateStatus == "generating")
                    && it.bloomImageGenerateStatus == "generating"
                ) {
                    return@clickNoRepeat
                }
                showMoreOperationPopup()
            }
        }
        tvResetName.clickNoRepeat {
            // Opens the input dialog prefilled with the current name.
            showCenterInputDialog(
                "修改产品名称",
                "取消",
                "确认修改",
                tvProductName.text.toString(),
                10
            ) { inputStr ->
                if (inputStr.isNotEmpty()) {
                    // With ideaId, the name goes to the server and the label changes only when the
                    // callback reports true. Without ideaId only the label changes.
                    viewModel.ideaId?.also { id ->
                        viewModel.deepenUpdate(id, inputStr.trim()) { success ->
                            if (success == true) {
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
        // Generate-all runs only when none of the three outputs is "generating" or "success".
        // Otherwise a toast points to single generation.
        tvGenerateAll.clickNoRepeat {
            viewModel.ideaId?.also {
                val result = viewModel.deepenProductDetailResult.value
                // With ideaId but no loaded detail, the tap does nothing.
                result?.designDeepening?.also { designDeepening ->
                    if (designDeepening.threeDGenerateStatus != "generating" &&
                        designDeepening.threeDGenerateStatus != "success" &&
                        designDeepening.patentImageGenerateStatus != "generating" &&
                        designDeepening.patentImageGenerateStatus != "success" &&
                        designDeepening.bloomImageGenerateStatus != "generating" &&
                        designDeepening.bloomImageGenerateStatus != "success"
                    ) {
                        if (checkPureBgStatus()) {
                            viewModel.generateAll(it)
                        }
                    } else {
                        showToast("已有部分设计图生成，请单独选择其它图例生成")
                    }
                }
            } ?: run {
                // Before the first save, the work is uploaded with type 0. The single buttons
                // below use 2 for 3D, 1 for six-view and 3 for bloom.
                viewModel.deepenUpload(
                    0,
                    tvProductName.text.trim().toString()
                )
            }
        }
        // generate3d also needs the loaded detail for its reference image. With ideaId but no
        // detail the tap does nothing.
        include3d.tvGenerate.clickNoRepeat {
            viewModel.ideaId?.also {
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
        // The six-view button maps to type 1 for upload and generatePatentImage once saved.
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
        // The bloom button maps to type 3 for upload and generateBloom once saved.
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
        // The two example icons open static sample popups.
        ivProductPatentExample.clickNoRepeat {
            showProductPatentExampleDialog()
        }
        ivCertificateExample.clickNoRepeat {
            showCertExampleDialog()
        }
    }
    /**
     * Set by startAutoPlay and cleared by stopAutoPlay. scheduleNextAutoPlay checks it, so page
     * callbacks stop re-arming the timer once auto-play is off.
     */
    private var autoPlayRunning = false

    /** 是否在加载中 true: 加载中, false: 加载完成 */
    internal var isLoading3dModel = false


    @Suppress("LocalVariableName", "ClickableViewAccessibility")
    @SuppressLint("ClickableViewAccessibility")
    private fun loadModel(file: String?, format: String? = null, productId: Int?) {
        // Returns at once while isLoading3dModel is true, so check3dStatus can run on every
        // refresh without starting a second load.
        if (isLoading3dModel) return
        isLoading3dModel = true
        // The binding is captured once, so the touch listener and the loader keep using the
        // instance current at this call.
        val binding = binding
        //初始化 SceneView
        binding.include3dShow.sceneView.setOnTouchListener { v, event ->
            loadModelTouch(binding, v, event)
        }
        // The job runs in the fragment's lifecycleScope and is kept in downloadJob so
        // onDestroyView can cancel it.
        downloadJob = lifecycleScope.launch {
            ModelLoadCoroutine(binding, file.orEmpty(), this@DeepenDesignDetailFragment, format, productId).load(this)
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
        // Compares the raw action, so only the first finger down and the last finger up or cancel
        // toggle the parent's interception. Move and secondary-pointer events pass straight
        // through.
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
        // Uses tvQuality's own paint so the measurement matches that view's font and size.
        val paint = tv.paint
        var maxQualityWidth = 0f
        list.forEach {
            val qualityWidth = paint.measureText(it.quality)
            if (qualityWidth > maxQualityWidth) {
                maxQualityWidth = qualityWidth
            }
        }
        // Truncates, so 210.7 px becomes 210. An empty list gives 0.
        return maxQualityWidth.toInt()
    }

    /**
     * 打开图片选择器，用于在 2D 展示时替换原始预览图。
     *
     * 复用项目中已有的图片选择工具类 {@link PicSelectorUtils}，支持单选、不裁剪、原图返回。
     */
    private fun openImagePicker() {
        activity?.let {
            // After a pick, the local path is shown in the 2D pane first, then handed with the
            // trimmed product name to checkUploadLocalMedia. Cancelling does nothing.
            PicSelectorUtils.chooseMultiplePhotoOriginal(it, 1, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // 取第一张带有真实路径的图片，没有则忽略
                    result?.firstNotNullOfOrNull { media ->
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
        // An adapter with zero or one item stops the chain, so a single certificate never
        // auto-scrolls.
        val item = certPagerAdapter.getOriginalSize()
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
        // The quality row is shown even for an empty list. For level 3, showQualityType passes an
        // empty list, so no adapter or toggles are installed.
        itemWorkQualityTypeBinding.root.visible()
        if (qualityTypeList.isNotEmpty()) {
            val adapter = WorkQualityTypeRcvAdapter()
            rv_qualityTypeList.adapter = adapter
            adapter.submitList(qualityTypeList)

            // Choosing an item collapses the list, turns the arrow back, and only then runs the
            // membership check.
            adapter.setOnItemClickListener { itemAdapter, _, position ->
                val currentItem = itemAdapter.getItem(position) as QualityType?
                currentItem?.let {
                    // The collapse callback receives a height. Once it drops to the row height and
                    // the row is not visible, the row is shown again and the list hidden.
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
            // tvQuality is fixed to the widest text and the row gets 40 dp more. For example, 210
            // px text with dp2px(40) = 120 gives a 330 px row.
            itemWorkQualityTypeBinding.tvQuality.layoutParams.width = maxQualityWidth
            itemWorkQualityTypeBinding.root.layoutParams.width = dp2px(40) + maxQualityWidth

            // 统一的点击事件：点击 root 或 icon 都切换展开/收起
            val toggleListener: (View) -> Unit = {
                if (rv_qualityTypeList.visibility == View.GONE) {
                    // Expands from 1 px to one row height per option. For example, a 96 px row
                    // with two options targets 192 px.
                    rv_qualityTypeList.expand(
                        initSize = 1,
                        target = itemWorkQualityTypeBinding.root.height * qualityTypeList.size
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
        // requireViewById throws if the layout has no vp_cert_preview, so the layout must contain
        // it before initView runs.
        mCertPreviewPager = binding.root.requireViewById<ViewPager2>(R.id.vp_cert_preview)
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
            // Posted so measuredWidth is known. Skipped if the pager has been detached by then.
            mCertPreviewPager.post {
                if (mCertPreviewPager.isAttachedToWindow) {
                    val viewPagerWidth = mCertPreviewPager.measuredWidth
                    // 设置左侧留白量
                    val paddingValue = (viewPagerWidth - dp2px(50))
                    // 宽度不足时使用固定留白量
                    val calculateValue = if (paddingValue > 0) paddingValue else dp2px(18)
                    // Only the left side is padded. For example, a 1080 px pager with dp2px(50) =
                    // 150 gets 930 px. A width at or below 50 dp falls back to 18 dp.
                    recyclerView.setPadding(calculateValue, 0, 0, 0)
                }
            }
        }

        // 设置缩放动画：离中心越远缩放越小（最小 0.85），完全离开中心的页面透明度为 0.85
        mCertPreviewPager.setPageTransformer { page, position ->
            val absPosition = abs(position)
            // Scale goes linearly from 1 at the centre to 0.85 one page away. For example,
            // position 0.5 gives (1 − 0.5) × 0.15 + 0.85 = 0.925.
            val size = if (absPosition >= 1f) 0.85f else (1 - absPosition) * (1 - 0.85f) + 0.85f
            page.scaleY = size
            page.scaleX = size
            // Alpha drops to 0.85 only for pages a full page or more away. Pages in between stay
            // opaque.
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
            titleStr = title,
            cancelStr = btn0Text,
            confirmStr = btn1Text,
            callback = {
                if (it) {
                    // Only confirm deletes. deepenDelete receives the ideaId passed in.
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
            titleStr = title,
            sequence = message,
            cancelStr = btn0Text,
            confirmStr = btn1Text,
            callback = {
                if (it) {
                    // Confirm uploads with type 1 when the work is unsaved, otherwise it starts
                    // six-view generation directly without the pure background check.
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
        // Setup runs only while the blur is hidden, so repeated calls on a visible blur change
        // nothing, including its radius.
        if (!view.isVisible()) {
            // The blur samples target, and the background of backgroundView clears each frame, so
            // transparent areas take that background.
            view.setupWith(target).setBlurRadius(blurRadius).setFrameClearDrawable(backgroundView.background)
            val outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
            view.outlineProvider = outlineProvider
            // With the rectangular outline, the blurred content is clipped to the view's bounds.
            view.clipToOutline = true
            view.visible()
        }
    }

    /**
     * 显示证书示例对话框
     */
    private fun showCertExampleDialog() {
        // Built with the fragment's context but bound to the activity's lifecycle, so it is
        // destroyed on dismiss or with the activity.
        activity?.let { activity ->
            val builder = XPopup.Builder(context)
            val lifecycle: Lifecycle = activity.lifecycle
            val info: PopupInfo = builder.popupInfo
            info.hostLifecycle = lifecycle
            builder.hasBlurBg(true)
            info.enableDrag = false
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            info.navigationBarColor = ContextCompat.getColor(requireContext(), com.belnofen.design.infra.base.ui.R.color.color_27292B)
            val basePopupView: BasePopupView =
                ImgExamplePopup(activity, "公证存证证明", R.drawable.bg_cert_example)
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
        // The user's answer, true for paid and false for unpaid, goes to refreshPayResult with the
        // "weixin" pay type.
        val title = getString(R.string.dialog_confirm_pay)
        val message = getString(R.string.dialog_confirm_pay_success)
        val btn0Text = getString(R.string.dialog_unpaid)
        val btn1Text = getString(R.string.dialog_paid)
        showAlertDialog(
            titleStr = title, sequence = message, cancelStr = btn0Text, confirmStr = btn1Text,
            callback = {
                viewModel.refreshPayResult("weixin", it)
            }
        )
    }

    /**
     * The checks run in order: pure background, cached user info, real-name status, certificate
     * packages, then the purchase popup. The quantity is passed to the popup.
     */
    private fun showGenerateCertDialog(quantity: Int) {
        if (checkPureBgStatus()) {
            val userInfo = UserAccountManager.getUserCenterInfo() ?: return
            // A missing or empty real name stops here with a toast and the real-name dialog.
            if (userInfo.realNameAuth?.realName.isNullOrEmpty()) {
                showToast(getString(R.string.toast_please_auth_real_name_first))
                showRealNameAuthDialog()
            } else {
                // Packages still missing are fetched with a callback that opens the popup.
                // Otherwise the cached packages are used at once.
                if (viewModel.certificatePackages.value == null) {
                    viewModel.getCertificatePackages { _certificatePackages ->
                        // Popup options, bound to the fragment lifecycle
                        val builder = XPopup.Builder(context)
                        val popupInfo = builder.popupInfo
                        // Here the popup is bound to the fragment's lifecycle, unlike the example
                        // popups, which use the activity's.
                        popupInfo.hostLifecycle = lifecycle
                        builder.hasBlurBg(true)
                        builder.isDestroyOnDismiss(true)
                        popupInfo.isRequestFocus = false
                        popupInfo.isDismissOnTouchOutside = false
                        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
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
                    val popupInfo = builder.popupInfo
                    popupInfo.hostLifecycle = lifecycle
                    builder.hasBlurBg(true)
                    builder.isDestroyOnDismiss(true)
                    popupInfo.isRequestFocus = false
                    popupInfo.isDismissOnTouchOutside = false
                    popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
                    // The !! holds because this branch runs only when the value was non-null.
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
        // No dialog without an attached activity.
        activity?.apply {
            // Staff accounts get a notice only, with no purchase path.
            if (userCenterInfo.isStaff) {
                showAlertDialog(
                    titleStr = getString(R.string.dialog_insufficient_available_points),
                    sequence = getString(R.string.dialog_please_contact_the_primary_account_to_purchase_or_allocate_more_points),
                    confirmStr = getString(R.string.dialog_i_know),
                )
            } else {
                // memberLevelType 4 always gets the generic buy text, even when a score is passed.
                if (userCenterInfo.memberLevelType == 4) {
                    showAlertDialog(
                        titleStr = getString(R.string.dialog_insufficient_points),
                        sequence = getString(R.string.dialog_insufficient_points_and_please_buy),
                        cancelStr = getString(R.string.dialog_operate_later),
                        confirmStr = getString(R.string.dialog_buy_points),
                    ) { result ->
                        if (result) {
                            handleInsufficientPointsAction(userCenterInfo, this@DeepenDesignDetailFragment.activity)
                        }
                    }
                } else {
                    showAlertDialog(
                        titleStr = getString(R.string.dialog_insufficient_points),
                        sequence = if (score == null) {
                            // Without a score the generic text is used. Otherwise the score fills
                            // the format string, as the point-check helpers do.
                            getString(R.string.dialog_insufficient_points_and_please_buy)
                        } else {
                            String.format(
                                getString(R.string.dialog_generate_insufficient_points_prompt),
                                score,
                            )
                        },
                        cancelStr = getString(R.string.dialog_operate_later),
                        confirmStr = getString(R.string.dialog_buy_points),
                    ) { result ->
                        if (result) {
                            handleInsufficientPointsAction(userCenterInfo, this@DeepenDesignDetailFragment.activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called 150 ms after a model is shown. The activity check skips the view changes if the
     * fragment has been detached by then.
     */
    private fun updateModelInstanceViews(
        fragment: DeepenDesignDetailFragment,
        binding: FragmentDeepenDesignDetailBinding,
        qualityType: Int?,
    ) {
        // Shows the model card and removes the blur that covered the pane during loading.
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
        // Only one action, delete, is offered. Labels and icons are paired by index.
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
                // The chosen action is matched by its label string.
                getString(R.string.dialog_operation_delete_work) -> {
                    val ideaId = viewModel.ideaId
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
        // Every refresh first resets the patent area: status icon, text, preview and button
        // hidden, button label "立即申请".
        val binding = binding
        binding.ivPatentStatus.gone()
        binding.tvGeneratePatent.text = "立即申请"
        binding.tvPatentStatus.gone()
        binding.rivPatentPreview.gone()
        binding.tvGeneratePatent.gone()

        // Without an applyId, only the apply button is shown and no status is read.
        if (deepenProductDetail.assetGeneration.applyId == null){
            binding.tvGeneratePatent.visible()
            binding.tvGeneratePatent.clickNoRepeat() {
                showPatentApplyViewGuard(this, deepenProductDetail, it)
            }
            return
        }

        // Once applied, tapping the whole patent block opens the order detail.
        deepenProductDetail.assetGeneration.applyId?.toInt()?.let { applyId ->
            binding.clPatent.clickNoRepeat() {
                showPatentApplyViewOrder(this, applyId, it)
            }
        }

        deepenProductDetail.assetGeneration.patentApplication?.let {
            // A cancelled application shows "重新申请" through the same guard and skips the status
            // display.
            if (it.isCancelled) { //已取消
                binding.tvGeneratePatent.text = "重新申请"
                binding.tvGeneratePatent.visible()
                binding.tvGeneratePatent.clickNoRepeat { view ->
                    showPatentApplyViewGuard(this, deepenProductDetail, view)
                }
                return
            }
            // Status text starts orange. Each applyStatus 3 case below switches it to red and
            // shows the status icon.
            binding.tvPatentStatus.visible()
            binding.tvPatentStatus.setTextColor(ContextCompat.getColor(App.context, R.color.color_FF7E00))
            // The text comes from flowType crossed with applyStatus 0 to 3. A flowType or
            // applyStatus not listed leaves the text unchanged while the view stays visible.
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
                        // For flowType "success" with applyStatus 2, a non-null preview image
                        // replaces the status text with a tappable thumbnail.
                        it.patentPreviewImage?.let { imageUrl ->
                            ImageLoadUtil.loadImage(imageUrl, binding.rivPatentPreview)
                            binding.rivPatentPreview.visible()
                            binding.rivPatentPreview.clickNoRepeat() {
                                activity?.let { act -> PreviewImagesActivity.start(act, listOf(PreviewImage(imageUrl)).toJson()) }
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


    /**
     * Delay in milliseconds between automatic certificate page changes, used both for the first
     * post and for each re-arm.
     */
    private val autoPlayInterval = 5000L


    private fun showPatentApplyViewProduct(
        detail: DeepenProductDetail,
        fragment: DeepenDesignDetailFragment,
        view: View
    ) {
        if (detail.designDeepening.patentProductImage.isNullOrEmpty()) {
            if (detail.designDeepening.patentImageGenerateStatus == "generating") {
                showToast("请等待六面视图生成成功后操作")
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
            PreviewFileActivity.start(it, "patent", detail.patentFileUrl.orEmpty(), detail.patentPreviewImage)
        }
    }

    /**
     * Applying needs a passing pure-background check and a generated six-view image. Otherwise it
     * shows a waiting toast while generation runs, or the generate-first dialog.
     */
    private fun showPatentApplyViewGuard(
        fragment: DeepenDesignDetailFragment,
        detail: DeepenProductDetail,
        view: View
    ) {
        if (!fragment.checkPureBgStatus()) return

        if (detail.designDeepening.patentProductImage.isNullOrEmpty()) {
            if (detail.designDeepening.patentImageGenerateStatus == "generating") {
                showToast("请等待六面视图生成成功后操作")
            } else {
                fragment.showApplyPatentGenerateSixViewDialog()
            }
            return
        }

        fragment.activity?.let {
            PatentApplyGuideActivity.start(it, "DeepenDesign", detail.toJson())
        }
    }

    /**
     * Opens the order detail screen for the applyId.
     */
    private fun showPatentApplyViewOrder(
        fragment: DeepenDesignDetailFragment,
        orderId: Int,
        view: View
    ) {
        fragment.activity?.let {
            PatentOrderDetailActivity.start(it, orderId)
        }
    }

    /**
     * Popup with a fixed title and sample image, bound to the activity's lifecycle.
     */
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

    /**
     * The list is hidden and the arrow and quality row shown before the level is applied, so a
     * level-3 result can hide the arrow again.
     */
    private fun showQualityType(resolutionLevel: Int?) {
        binding.include3dShow.apply {
            rvUpdateQualityType.gone()
            ivArrowQuality.visible()
            clWorkQuality.visible()
        }

        val list: ArrayList<QualityType> = arrayListOf()

        when (resolutionLevel) {
            // Level 2 shows the VIP label and offers only the SVIP option.
            2 -> {
                list.add(QualityType(3, "SVIP", "面数200万 顶点数100万"))
                binding.include3dShow.layoutWorkQuality.apply {
                    tvType.setBackgroundResource(R.drawable.shape_radius10_gradient_hor_e6ba8d_ffbc78)
                    tvType.text = "VIP"
                    tvQuality.text = "面数150万 顶点数90万"
                }
            }

            // Level 3 shows the SVIP label, adds no options and hides the arrow.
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
                // Any other level, null included, shows the basic label and offers both SVIP and
                // VIP.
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

        // The list built above is handed on, and an empty list only shows the quality row.
        setQualityTypeList(
            list,
            binding.include3dShow.layoutWorkQuality,
            binding.include3dShow.rvUpdateQualityType,
            binding.include3dShow.ivArrowQuality
        )
    }

    /**
     * The popup's callbacks go to the view model. A null name or ID number becomes an empty
     * string.
     */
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
                            viewModel.realNameAuth(name.orEmpty(), idNumber.orEmpty(), phone, validCode)
                        }
                    )
                )
                .show()
        }
    }

    /**
     * type is passed on as the watermark URL, so a null type downloads the url directly.
     */
    private fun showSaveActionDialog(url: String?, type: String? = null) {

        activity?.let {
            val options = arrayListOf<String>()
            options.add(it.getString(R.string.dialog_save))
            // Only position 0, the single save option, acts.
            showOperationDialog(options) { pos, _ ->
                if (pos == 0) {
                    checkDownloadWatermarkPic(url, type)
                }
            }
        }
    }

    /**
     * The popup shows the given URL, normally the watermark image.
     */
    private fun showSelectDownloadWatermarkImgDialog(url: String?) {
        activity?.let {
            XPopup.Builder(requireContext())
                .customHostLifecycle(it.lifecycle)
                .isDestroyOnDismiss(true)
                .isDarkTheme(false)
                .hasShadowBg(false)
                .bgColor(ContextCompat.getColor(requireContext(), R.color.color_27292B))
                .asCustom(
                    SelectDownloadWatermarkImgPopup(it, url.orEmpty()) { type ->
                        if (type == 0) {
                            // Choice 0 downloads that same URL. Any other choice shows a toast and
                            // opens the member centre.
                            downloadPic(url.orEmpty())
                        } else {
                            showToast("请先成为会员后下载")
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
        val pageView = mCertPreviewPager.getChildAt(0) as? RecyclerView
        val layoutManager = pageView?.layoutManager as? LinearLayoutManager
        layoutManager?.apply {
            val smoothScroller = object : LinearSmoothScroller(requireContext()) {}.apply { targetPosition = position }
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Posts the runnable once. Later steps come from scheduleNextAutoPlay, which the page
     * callbacks call after each settle.
     */
    private fun startAutoPlay() {
        if (autoPlayRunning) return
        autoPlayRunning = true
        autoPlayHandler.postDelayed(autoPlayRunnable, autoPlayInterval)
    }

    /**
     * Pulses alpha between 0.5 and 1, reversing every 1.5 s, then fades the view out after 3 s.
     */
    internal fun startBlinkAnimation(view: View) {
        val animator = ValueAnimator.ofFloat(0.5f, 1f)
        animator.duration = 1500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE

        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            view.alpha = alpha
        }

        // Only the latest animator is kept, so onDestroyView can cancel just the one from the most
        // recent call.
        this.blinkAnimator = animator
        animator.start()

        // After 3000 ms the pulse is cancelled and alpha animates to 0 over 500 ms.
        view.postDelayed({
            blinkAnimator?.cancel()
            view.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    view.gone()
                    // Alpha goes back to 1 once the view is gone, so it is not invisible the next
                    // time it is shown.
                    view.alpha = 1f
                }
                .start()
        }, 3000)
    }


    /**
     * Clearing the flag also stops the re-arm done by the page callbacks, since
     * scheduleNextAutoPlay checks it first.
     */
    private fun stopAutoPlay() {
        autoPlayRunning = false
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they belong to the current view and are set
     * up once per view.
     */
    private fun subData() {

        viewModel.imageCheckResult.observe(viewLifecycleOwner) {
            checkImageShow(it)
        }

        // A null detail is ignored. Every non-null value rebuilds the whole screen through
        // updateDetailUi.
        viewModel.deepenProductDetailResult.observe(viewLifecycleOwner) {
            it?.let { updateDetailUi(it) }
        }
        // The single place that turns showLegendType into visible panes.
        viewModel.showLegendType.observe(viewLifecycleOwner) {
            it?.let { switchShowLegendType(it) }
        }

        // Each generation error stream offers the points prompt with the cost of its own action.
        viewModel.generateImagePureErrorCode.observe(viewLifecycleOwner) { checkPureBgPoints(this, it) }
        viewModel.generateAllErrorCode.observe(viewLifecycleOwner) { checkImageTotalPoints(this, it) }
        viewModel.generate3DErrorCode.observe(viewLifecycleOwner) { checkIdea3DPoints(this, it) }
        viewModel.generatePatentImageErrorCode.observe(viewLifecycleOwner) { checkPatentImagePoints(this, it) }
        viewModel.generateBloomImageErrorCode.observe(viewLifecycleOwner) { checkIdea2DPoints(this, it) }
        viewModel.generateStlErrorCode.observe(viewLifecycleOwner) { checkConvert3DPoints(this, it) }

    }

    /**
     * Assigned in setupCertPreviewViewPager from initView. Code reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCertPreviewPager: ViewPager2
    /**
     * Kept so updateCertPreviewData can unregister the previous callback before adding a new one.
     */
    private var certPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Runs on the main looper, so the runnable may touch views directly.
     */
    private val autoPlayHandler = Handler(Looper.getMainLooper())

    // 证书列表自动播放
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            val adapter = certPagerAdapter
            // Advances one page only with more than one certificate and an idle pager. The
            // runnable does not repost itself; onPageSelected and the idle state re-arm it.
            if (adapter.getOriginalSize() > 1 && mCertPreviewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                mCertPreviewPager.setCurrentItem(
                    mCertPreviewPager.getCurrentItem() + 1,
                    true
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DeepenDesignDetailFragment()

        /**
         * Jumps without animation to the adapter's start position, which updateCertPreviewData
         * posts after each new list.
         */
        private fun moveToStartPosition(fragment: DeepenDesignDetailFragment) {
            fragment.mCertPreviewPager.setCurrentItem(
                fragment.certPagerAdapter.getStartPosition(), false
            )
        }

        /**
         * The point-check helpers share one pattern: only code 6666 reacts, a null code or any
         * other code is ignored, and the prompt shows the cost constant for that action. This one
         * handles the bloom generation stream.
         */
        @JvmStatic
        private fun checkIdea2DPoints(fragment: DeepenDesignDetailFragment, code: Int?) {
            if (code == 6666) {
                val userInfo = UserAccountManager.getUserCenterInfo()
                if (userInfo != null) {
                    fragment.showInsufficientPointsPromptDialog(
                        userInfo, BusinessConstant.idea2DConsume
                    )
                } else {
                    // Without cached user info the user is sent to login. The detail activity
                    // itself stays open.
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
                    // The total is null when settings is null. In that case the prompt falls back
                    // to the generic text. Otherwise it is the sum, for example 30 + 20 + 10 = 60.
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
    /**
     * 2D 效果图：长按保存原图，延迟后为结果图设置点击预览
     */
    private fun check2dStatus(detail: DeepenProductDetail) {
        // A long press saves the reference image with no watermark argument, which
        // checkDownloadWatermarkPic downloads directly.
        binding.include2dShow.iv2dResult.setOnLongClickListener {
            showSaveActionDialog(detail.baseInfo.referenceImage)
            true
        }
        // The remaining 2D handling runs as a task in the fragment's lifecycleScope.
        lifecycleScope.launch { Check2dStatusTask(detail, this@DeepenDesignDetailFragment, binding).run() }
    }

    /**
     * Every selection indicator and pane is hidden first, so at most one pane is visible
     * afterwards.
     */
    private fun switchShowLegendType(type:Int) = binding.run {
        include3d.viewLegendSelected.gone()
        includeSix.viewLegendSelected.gone()
        includeBloom.viewLegendSelected.gone()
        includeBloomShow.root.gone()
        includeSixViewShow.root.gone()
        include3dShow.root.gone()
        // Only 1, 2 and 3 show a pane. The 0 set by updateDetailUi, or any other value, leaves all
        // of them hidden.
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

    /**
     * An empty list returns early and keeps the previous preview and label.
     */
    private fun updateCertPreviewData(certificateList: List<Certificate>) {
        if (certificateList.isEmpty()) return
        binding.run {
            // The label comes from the first certificate: notarizationType 2 reads "3D", any other
            // value "2D".
            val type = if (certificateList[0].notarizationType == 2) "3D" else "2D"
            tvCertType.text = type
            tvCertType.visible()
            // The new list is submitted first. The jump to the start position is posted so it runs
            // after the pager has handled the submission.
            certPagerAdapter.submitList(certificateList)
            mCertPreviewPager.post(Runnable {
                moveToStartPosition(this@DeepenDesignDetailFragment)
            })

            // 多于1张时启动自动播放
            if (certificateList.size > 1) {
                // The preview indicator appears and auto-play starts only for more than one
                // certificate.
                viewCertPreview.visible()
                startAutoPlay()
            }

            // The previous callback is removed first, so repeated detail refreshes do not stack
            // handlers.
            certPageChangeCallback?.let { mCertPreviewPager.unregisterOnPageChangeCallback(it) }
            mCertPreviewPager.registerOnPageChangeCallback((object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING ->
                            autoPlayHandler.removeCallbacks(autoPlayRunnable)

                        ViewPager2.SCROLL_STATE_IDLE -> scheduleNextAutoPlay()
                    }
                }

                // Pages 0 and originalSize + 1 act as loop padding. For example, with 3
                // certificates, selecting page 0 jumps to page 3 and selecting page 4 jumps to
                // page 1, both without animation.
                override fun onPageSelected(position: Int) {
                    // 无缝循环：到达虚拟首项时跳到真实末项，到达虚拟末项时跳回真实首项
                    if (position == 0) {
                        mCertPreviewPager.setCurrentItem(
                            certPagerAdapter.getOriginalSize(), false
                        )
                        return
                    }
                    if (position >= certPagerAdapter.getOriginalSize() + 1) {
                        mCertPreviewPager.setCurrentItem(1, false)
                        return
                    }
                    // Real pages are mapped back to the certificate list so the label follows the
                    // page in view.
                    val realPosition = certPagerAdapter.toRealPosition(position)
                    val cert = certPagerAdapter.getRealItem(realPosition)
                    cert?.let {
                        val type = if (it.notarizationType == 2) "3D" else "2D"
                        tvCertType.text = type
                    }
                    // Each settled real page re-arms the timer, which keeps auto-play going while
                    // it is on.
                    scheduleNextAutoPlay()
                }
            }).also { certPageChangeCallback = it })
        }
    }

    /**
     * Rebuilds the whole screen from one detail. Status handlers run first, then the pane choice,
     * polling, patent area and certificates.
     */
    private fun updateDetailUi(detail: DeepenProductDetail) = binding.run {
        // ivMore is hidden before its visibility is decided from the three "generating" flags
        // below.
        ivMore.gone()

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

        // Both action buttons are enabled again on every refresh.
        tvGenerateCert.isEnabled = true
        tvGeneratePatent.isEnabled = true

        tvProductName.text = detail.baseInfo.productName

        // The same reference image fills the 2D pane and the backgrounds of the other three panes.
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

        // Polling uses the first matching case. 3D or six-view generating uses the default
        // interval, bloom 60000 ms, pure background 5000 ms. For example, 3D and bloom both
        // generating poll only at the default interval.
        when {
            detail.designDeepening.threeDGenerateStatus == "generating" || detail.designDeepening.patentImageGenerateStatus == "generating"
            -> viewModel.checkAndUpdateStatus()

            detail.designDeepening.bloomImageGenerateStatus == "generating"
            -> viewModel.checkAndUpdateStatus(60000L)

            detail.designDeepening.pureBgGenerateStatus == "generating"
            -> viewModel.checkAndUpdateStatus(5000L)
        }

        // A finished 3D model always selects the 3D pane, overriding what the handlers above
        // wrote. Otherwise a still-null value becomes 0. For example, bloom "success" then
        // six-view "pending" leave 1, so the six-view pane shows.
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
