package com.belnofen.design.module.asset.deepen.detail

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.viewModels
import com.google.android.filament.Renderer
import com.google.android.filament.gltfio.FilamentInstance
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.SceneView
import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.ModelNode
import kotlinx.coroutines.Job
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

class DeepenDesignDetailFragment : TIBaseVBFragment<FragmentDeepenDesignDetailBinding>() {

    // 下载状态跟踪
    private var downloadJob: Job? = null

    private var lastSelectedColor: String = "F2F6FB"

    // 闪烁动画
    private var blinkAnimator: ValueAnimator? = null

    override val viewModel: DeepenDesignDetailViewModel by viewModels()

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
        val boundingBox = modelNode.c()
        return try {
            // 提取原始模型尺寸
            val center = boundingBox.center // 模型中心（FloatArray: [x,y,z]）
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
            val sceneViewAspectRatio = sceneViewWidth / sceneViewHeight // SceneView的宽高比
            TILog.d("ModelAdjustment","SceneView: ${sceneViewWidth}×${sceneViewHeight}, 宽高比: $sceneViewAspectRatio")

            // 3. 计算摄像机与模型之间的实际距离
            val cameraTransform: CameraNode = sceneView.cameraNode
            val cameraPosition = cameraTransform.Delta()
            val cameraX = cameraPosition.x
            val cameraY = cameraPosition.y
            val cameraZ = cameraPosition.z

            // 模型位置
            val modelPosition = modelNode.Delta()
            val modelWorldX = modelPosition.x
            val modelWorldY = modelPosition.y
            val modelWorldZ = modelPosition.z

            // 实际距离：两点之间的欧氏距离
            val actualDistance = sqrt(
                (cameraX - modelWorldX).pow(2) +
                        (cameraY - modelWorldY).pow(2) +
                        (cameraZ - modelWorldZ).pow(2)
            )

            cameraTransform.c()
            // 垂直FOV固定为35°
            val VERTICAL_FOV_DEGREES = 35.0f
            val fovDegrees = VERTICAL_FOV_DEGREES

            // 垂直FOV（视角）→ 弧度
            val fovRadians = Math.toRadians(fovDegrees.toDouble()).toFloat()

            // 计算：在实际距离（actualDistance）处，SceneView的完整尺寸
            // 基础公式：distance × 2 × tan(fovRadians / 2)
            val viewportFullHeight = actualDistance * 2.0f * tan(fovRadians / 2.0f) // SceneView高度
            // Example: a 1080×1920 view gives aspect 0.5625, so the width is about 1.42 m and
            // becomes the smaller side.
            val viewportFullWidth = viewportFullHeight * sceneViewAspectRatio // SceneView宽度（按比例）

            // 可见区域的最小边（用于基于最小边缩放）
            val viewportMinDimension = minOf(viewportFullWidth, viewportFullHeight)

            // 5. 计算目标缩放（确保在期望比例下能完整显示）
            // 期望的模型尺寸 = 可见区域最小边 × 比例
            val desiredModelDimension = viewportMinDimension * desiredViewScale

            // 目标缩放因子 = 期望的模型尺寸 / 原始的模型最大维度
            val adaptiveScale = desiredModelDimension / maxModelDimension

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
            val offsetY = -center[1] * adaptiveScale
            val offsetZ = -center[2] * adaptiveScale

            modelNode.a(
                Float3(adaptiveScale, adaptiveScale, adaptiveScale)
            )
            modelNode._e(
                Float3(offsetX, offsetY, offsetZ)
            )

            TILog.d("ModelAdjustment---------scaledOffsetX: $offsetX scaledOffsetY:$offsetY, scaledOffsetZ: $offsetZ")
            Triple(adaptiveScale,maxModelDimension,desiredModelDimension)


        } catch (e: Exception) {
            TILog.e("ModelAdjustment--------自适应缩放失败",e)
            null
        }
    }


    /**
     * Converts sRGB to linear using the sRGB transfer curve; alpha is only normalised. Example:
     * 0.5 gives about 0.214.
     */
    fun convertToLinearSpace(@ColorInt color: Int): FloatArray {
        val r = Color.red(color) / 255.0f
        val g = Color.green(color) / 255.0f
        val b = Color.blue(color) / 255.0f
        val a = Color.alpha(color) / 255.0f

        fun linear(c: Float): Float {
            return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
        }

        return floatArrayOf(linear(r), linear(g), linear(b), a)
    }

    /**
     * 统一设置背景为纯色（适用于配色变更时调用）
     * @param color 目标颜色（如 Color.WHITE/Color.RED 等）
     */
    fun setBackgroundColorWithColor(@ColorInt color: Int) {
        binding.include3dShow.sceneView.renderer.apply {
            // 配置清空选项（关键：开启 clear + 设置目标颜色）
            val clearOptions = Renderer.ClearOptions().apply {
                clear = true  // 开启背景清空
                // Filament takes the clear color in linear space, so the sRGB value is converted
                // first.
                clearColor = convertToLinearSpace(color)
            }
            // 应用配置到渲染器
            setClearOptions(clearOptions)
            // The skybox is removed so the cleared color shows as the background.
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
        binding.apply {
            // 2. 创建 ModelNode
            val modelNode = ModelNode(
                modelInstance = modelInstance,
            )
            // 3. 渲染节点到场景
            include3dShow.sceneView.setChildNodes(listOf(modelNode) + include3dShow.sceneView.childNodes)
            // Scaling runs after the node is in the scene. A factor of 1 makes the largest model
            // edge fill the smaller visible side.
            adaptiveCenterAndScaleModel(modelNode,include3dShow.sceneView,1f)

            // 4. 延迟150ms后执行后续处理
            include3dShow.sceneView.postDelayed({
                // The callback gets the fragment, the binding and the batch ID after a 150 ms
                // delay.
                showModelInstanceCallback(this@DeepenDesignDetailFragment,this@apply, batchId)
            }, 150)
        }
    }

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
        if (shouldClear3DModel) {
            try {
                binding.include3dShow.sceneView.setChildNodes(emptyList())
            } catch (e: Exception) {
                TILog.w("ModelCleanup", "清除模型节点异常: ${e.message}")
            }
        }

        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        stopAutoPlay() // 页面不可见时停止播放

    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared after the check, so the confirm dialog shows at most once per
        // payment return and only for "weixin".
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
        statusBarTransparent()
        // 登录检查
        if (!UserAccountManager.isLogin()) {
            val toastMsg = getString(R.string.toast_user_information_not_obtained_please_login_first)
            showToast(toastMsg)
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            // When the user is not logged in, the activity is finished and view, data and listener
            // setup are skipped.
            return
        }

        // 初始化视图
        initView()
        // 订阅数据
        subData()
        // 初始化监听器
        initListener()

    }

    companion object {
        @JvmStatic
        fun newInstance(): DeepenDesignDetailFragment {
            return DeepenDesignDetailFragment()
        }
    }
}
