/*
 * A ConstraintLayout panel that turns slider drags and button taps into RendererCallbacks calls,
 * and takes renderer state back through its update methods. A drag reaches SliderChangeListener,
 * which passes on only user-made progress. Its lambda reads the sibling sliders, scales each value
 * and calls callbacks. The update methods set progress in code; those changes report fromUser
 * false, so they never echo back to the renderer. While callbacks is null, every event is dropped.
 */
package com.belnofen.design.util.glb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnofen.design.R
import kotlin.math.roundToInt

/**
 * 3D控制面板
 * 提供3D渲染参数调节和GLB模型加载功能
 */
class ControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * SeekBar变化监听器的通用实现
     */
    inner class SliderChangeListener(
        val onChange: (Int) -> Unit,
    ) : SeekBar.OnSeekBarChangeListener {

        /**
         * Only user drags are forwarded, so progress set by the update methods below does not call
         * back into the renderer and start a loop.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                onChange(progress)
            }
        }

        /**
         * Only the progress value matters, so the touch start and stop hooks do nothing.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    // 回调接口
    var callbacks: RendererCallbacks? = null

    // 滑块引用
    private val cameraFovSlider: SeekBar
    /**
     * The near slider counts hundredths: progress 25 is sent as 0.25. FOV and far are sent
     * unscaled.
     */
    private val cameraNearSlider: SeekBar
    private val cameraFarSlider: SeekBar

    /**
     * Progress is sent as the light intensity as it stands. Colour and direction are fixed in the
     * listener.
     */
    private val lightIntensitySlider: SeekBar

    /**
     * Metallic and roughness progress is divided by 100, so 60 is sent as 0.6.
     */
    private val metallicSlider: SeekBar
    private val roughnessSlider: SeekBar

    /**
     * Progress is divided by 50, so 50 means speed 1.0 and 100 means 2.0.
     */
    private val animationSpeedSlider: SeekBar

    // 其他控件
    private val environmentSpinner: Spinner

    /**
     * These inputs are read only when their load button is tapped.
     */
    private val assetPathInput: EditText
    private val externalPathInput: EditText
    private val urlInput: EditText
    private val screenshotButton: Button

    /**
     * The layout must be inflated into this view before any lookup. requireViewById throws if an
     * id is missing, but the load and action buttons use findViewById with ?., so a missing one is
     * skipped silently. setupListeners runs after the lookups because its lambdas read the slider
     * fields.
     */
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_3d_control_panel, this, true)

        // 初始化滑块引用
        cameraFovSlider = requireViewById<SeekBar>(R.id.cameraFovSlider)
        cameraNearSlider = requireViewById<SeekBar>(R.id.cameraNearSlider)
        cameraFarSlider = requireViewById<SeekBar>(R.id.cameraFarSlider)

        lightIntensitySlider = requireViewById<SeekBar>(R.id.lightIntensitySlider)

        metallicSlider = requireViewById<SeekBar>(R.id.metallicSlider)
        roughnessSlider = requireViewById<SeekBar>(R.id.roughnessSlider)

        animationSpeedSlider = requireViewById<SeekBar>(R.id.animationSpeedSlider)


        // 初始化其他控件
        environmentSpinner = requireViewById<Spinner>(R.id.environmentSpinner)

        assetPathInput = requireViewById<EditText>(R.id.assetPathInput)
        externalPathInput = requireViewById<EditText>(R.id.externalPathInput)
        urlInput = requireViewById<EditText>(R.id.urlInput)
        screenshotButton = requireViewById<Button>(R.id.screenshotButton)

        // 设置按钮点击监听
        findViewById<Button>(R.id.loadAssetButton)?.setOnClickListener(this)
        findViewById<Button>(R.id.loadExternalButton)?.setOnClickListener(this)
        findViewById<Button>(R.id.loadUrlButton)?.setOnClickListener(this)
        findViewById<Button>(R.id.randomColorButton)?.setOnClickListener(this)
        findViewById<Button>(R.id.toggleAnimationButton)?.setOnClickListener(this)
        findViewById<Button>(R.id.switchEnvironmentButton)?.setOnClickListener(this)

        // 设置滑块监听器
        setupListeners()

        // 设置环境Spinner
        setupSpinners()
    }

    /**
     * 设置滑块监听器
     */
    private fun setupListeners() {
        // 相机FOV滑块
        cameraFovSlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onCameraProjectionChanged(
                    progress.toDouble(),
                    cameraNearSlider.progress / 100.0,
                    cameraFarSlider.progress.toDouble()
                )
            },
        )

        // 相机近裁剪面滑块
        cameraNearSlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onCameraProjectionChanged(
                    cameraFovSlider.progress.toDouble(),
                    progress / 100.0,
                    cameraFarSlider.progress.toDouble()
                )
            },
        )

        // 相机远裁剪面滑块
        cameraFarSlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onCameraProjectionChanged(
                    cameraFovSlider.progress.toDouble(),
                    cameraNearSlider.progress / 100.0,
                    progress.toDouble()
                )
            },
        )

        // 光照强度滑块
        lightIntensitySlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onDirectionalLightChanged(
                    progress.toFloat(),
                    floatArrayOf(1.0f, 1.0f, 1.0f), // 默认白色光
                    floatArrayOf(0.0f, -1.0f, -1.0f) // 默认从上前方照射
                )
            },
        )

        // 材质金属度滑块
        metallicSlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onMaterialPropertiesChanged(
                    progress / 100.0f,
                    roughnessSlider.progress / 100.0f,
                    floatArrayOf(0.8f, 0.8f, 0.8f) // 默认浅灰色基础色
                )
            },
        )

        // 材质粗糙度滑块
        roughnessSlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onMaterialPropertiesChanged(
                    metallicSlider.progress / 100.0f,
                    progress / 100.0f,
                    floatArrayOf(0.8f, 0.8f, 0.8f) // 默认浅灰色基础色
                )
            },
        )

        // 动画速度滑块
        animationSpeedSlider.setOnSeekBarChangeListener(
            SliderChangeListener { progress ->
                callbacks?.onAnimationSpeedChanged(progress / 50f)
            },
        )



        // The screenshot button is registered here, apart from the other buttons in init; its taps
        // still go to onClick.
        screenshotButton.setOnClickListener(this)
    }

    /**
     * 设置Spinner适配器
     */
    private fun setupSpinners() {
        // 环境Spinner
        val environments = arrayOf(
            "venetian_crossroads",
            "footprint_court",
            "gallery",
            "stadium",
        )
        // Each entry is the exact string later passed to onEnvironmentChanged.
        val environmentAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, environments)
        environmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        environmentSpinner.adapter = environmentAdapter
    }

    /**
     * Branches are chosen by view id. Every branch calls callbacks null-safely, so a tap before
     * callbacks is set does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.screenshotButton -> {
                callbacks?.captureScreenshot()
            }

            R.id.loadAssetButton -> {
                // Trimming first means input made only of spaces counts as empty, and no load is
                // requested.
                val path = assetPathInput.text.toString().trim()
                if (path.isNotEmpty()) {
                    callbacks?.loadGlbFromAssets(path)
                }
            }

            R.id.loadExternalButton -> {
                val path = externalPathInput.text.toString().trim()
                if (path.isNotEmpty()) {
                    callbacks?.loadGlbFromExternal(path)
                }
            }

            R.id.loadUrlButton -> {
                val url = urlInput.text.toString().trim()
                if (url.isNotEmpty()) {
                    callbacks?.loadGlbFromUrl(url)
                }
            }

            R.id.randomColorButton -> {
                // 生成随机颜色
                val r = Math.random().toFloat()
                val g = Math.random().toFloat()
                val b = Math.random().toFloat()
                callbacks?.onMaterialPropertiesChanged(
                    metallicSlider.progress / 100.0f,
                    roughnessSlider.progress / 100.0f,
                    floatArrayOf(r, g, b),
                )
            }

            R.id.toggleAnimationButton -> {
                callbacks?.onAnimationPlaybackToggled()
            }

            R.id.switchEnvironmentButton -> {
                // The first environment is used if nothing is selected or the item is not a
                // String.
                val selectedEnvironment = environmentSpinner.selectedItem as? String ?: "venetian_crossroads"
                callbacks?.onEnvironmentChanged(selectedEnvironment)
            }
        }
    }

    /**
     * 更新相机信息
     */
    fun updateCameraInfo(
        fov: Double,
        near: Double,
        far: Double,
    ) {
        // This reverses the listener scaling: near 0.1 becomes progress 10. SeekBar clamps values
        // outside its range, and a NaN argument makes roundToInt throw.
        cameraFovSlider.progress = fov.roundToInt()
        cameraNearSlider.progress = (near * 100).roundToInt()
        cameraFarSlider.progress = far.roundToInt()
    }

    /**
     * 更新光照强度
     */
    fun updateLightIntensity(intensity: Float) {
        // Intensity is rounded to the nearest whole step, so 2.6 shows as 3.
        lightIntensitySlider.progress = intensity.roundToInt()
    }

    /**
     * 更新材质属性
     */
    fun updateMaterialProperties(
        metallic: Float,
        roughness: Float,
    ) {
        // Values are multiplied by 100 to match the listener: 0.42 becomes 42.
        metallicSlider.progress = (metallic * 100).roundToInt()
        roughnessSlider.progress = (roughness * 100).roundToInt()
    }

    /**
     * 更新动画速度
     */
    fun updateAnimationSpeed(speed: Float) {
        // Speed is multiplied by 50: 1.5 becomes 75, and the listener turns 75 back into 75 / 50 =
        // 1.5.
        animationSpeedSlider.progress = (speed * 50).roundToInt()
    }
}
