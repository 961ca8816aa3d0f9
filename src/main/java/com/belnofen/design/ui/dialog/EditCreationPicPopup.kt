package com.belnofen.design.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.belnofen.design.R
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.DialogEditCreationPicBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.setTint
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder

/**
 * 图片编辑弹窗.
 *
 * @description
 * 提供图片编辑功能，支持涂鸦、缩放等操作
 * - 图片编辑区域（支持涂鸦和缩放）
 * - 画笔大小滑块（可左右滑动调整大小）
 * - 工具按钮（取消、确认、重置、撤销、重做）
 *
 * 使用示例：
 * ```kotlin
 * EditCreationPicPopup.create(
 *     context = this,
 *     originalUrl = "https://images.example/image.jpg",
 *     bitmap = existingBitmap, // 可选
 *     completed = { editedBitmap ->
 *         // 处理编辑后的图片
 *         if (editedBitmap != null) {
 *             // 使用编辑后的图片
 *         }
 *     }
 * ).show()
 * ```
 *
 * @param context 上下文
 * @param originalUrl 原始图片 URL（用于重置）
 * @param editBitmap 当前编辑的 Bitmap（可为 null，为 null 时使用 originalUrl）
 * @param completed 完成回调，返回编辑后的 Bitmap（未修改时返回当前编辑的 Bitmap 或 null）
 */
class EditCreationPicPopup(
    context: Context,
    private val originalUrl: String,
    private var editBitmap: Bitmap? = null,
    private val completed: (Bitmap?) -> Unit,
) : BindingBottomPopup<DialogEditCreationPicBinding>(context), OnPhotoEditorListener {

    companion object {
        private const val TAG = "EditCreationPicPopup"

        /**
         * 创建编辑图片弹窗.
         *
         * @param context 上下文
         * @param originalUrl 原始图片 URL
         * @param bitmap 当前编辑的 Bitmap（可选）
         * @param completed 完成回调
         * @return 弹窗实例
         */
        fun create(
            context: Context,
            originalUrl: String,
            bitmap: Bitmap? = null,
            completed: (Bitmap?) -> Unit
        ): EditCreationPicPopup {
            return EditCreationPicPopup(context, originalUrl, bitmap, completed)
        }
    }

    /** PhotoEditor 核心实例，用于处理涂鸦等操作 */
    lateinit var mPhotoEditor: PhotoEditor

    // How many undone steps can be redone; a newly added view starts a new history.
    private var redoCount = 0

    /**
     * ShapeBuilder 形状构建器，用于设置绘图笔刷的属性.
     *
     * 包含的属性：
     * - Alpha: 笔刷宽度
     * - Beta: 笔刷颜色
     */
    private lateinit var mShapeBuilder: ShapeBuilder

    /**
     * 当前缩放比例，默认 1.0f，由缩放手势回调更新.
     */
    private var scaleFactor: Float = 1.0f

    override fun initView() {
        binding.apply {
            // 获取导航栏高度，如果为空则使用默认值
            val navigationBarHeight = BusinessConstant.navigationBarHeight ?: 20.dp2px()
            // 设置底部内容的 padding，为导航栏留出空间
            clBottom.setPadding(
                clBottom.paddingLeft,
                clBottom.paddingTop,
                clBottom.paddingRight,
                navigationBarHeight + 10.dp2px()
            )

            // 初始化撤销/重做按钮状态
            updateUndoEnabled(false)
            // Both history buttons start disabled; they are updated from the editor only after
            // views are added or removed, or after undo, redo or reset.
            updateRedoEnabled(false)

            // 创建 PhotoEditorImpl 实例（通过 Builder 传入上下文、编辑视图、原图视图和绘制视图）
            val builder = PhotoEditor.Builder(context, photoEditorView)
            builder.imageView = photoEditorView.source

            // 设置 PhotoEditor 实例并注册监听器
            mPhotoEditor = builder.build()
            mPhotoEditor.setOnPhotoEditorListener(this@EditCreationPicPopup)
            mPhotoEditor.setBrushDrawingMode(true)

            // 创建 ShapeBuilder
            mShapeBuilder = ShapeBuilder()

            // 设置 ShapeBuilder
            mPhotoEditor.setShape(mShapeBuilder)
            mPhotoEditor.setShape(mShapeBuilder)
            // 设置默认画笔颜色为橙色
            mShapeBuilder.withShapeColor(ContextCompat.getColor(context, R.color.color_FF7E00))
            // 应用画笔颜色设置
            mPhotoEditor.setShape(mShapeBuilder)

            // 初始化画笔大小显示和 ShapeBuilder
            updateBrushSize(seekBrush.progress)

            // 监听布局完成，初始化图片显示边界
            zoomableContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // The listener is never removed, so the display rect is recomputed on every global
                // layout pass, not just the first.
                override fun onGlobalLayout() {// 布局完成时回调（View 树布局完成后）
                    // 更新图片显示边界
                    updateImageDisplayRect()
                }
            })

            // 初始化监听器
            initListener()
        }
    }

    /**
     * 获取 ViewBinding 实例.
     *
     * @return DialogEditCreationPicBinding 实例
     */
    override fun getViewBinding(): DialogEditCreationPicBinding {
        return DialogEditCreationPicBinding.bind(popupImplView)
    }

    /**
     * 获取布局资源 ID.
     *
     * @return 布局资源 ID
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_edit_creation_pic

    /**
     * 初始化数据.
     *
     * 功能：
     * 1. 设置 ImageView 的 ScaleType 为 FIT_CENTER（居中适应，保持宽高比）
     * 2. 加载图片数据到 ImageView（优先使用传入的 Bitmap，否则使用 URL）
     */
    override fun initData() {
        super.initData()
        binding.apply {
            // 设置 ImageView 的 ScaleType 为 FIT_CENTER（居中适应）FIT_CENTER → 保持原图比例完整显示（短边紧贴，长边留空）
            photoEditorView.source.scaleType = ImageView.ScaleType.FIT_CENTER

            // 如果传入的 Bitmap 为空
            if (editBitmap == null) {
                // 使用原始 URL 加载原图
                ImageLoadUtil.loadImage(originalUrl, photoEditorView.source)
            } else {
                // 使用传入的 Bitmap（之前编辑确认后的图片）作为当前编辑的图片
                photoEditorView.source.setImageBitmap(editBitmap)

                // The return value is ignored here. If the container is not laid out yet, this
                // returns false and the global layout listener sets the rect later.
                updateImageDisplayRect()

                // 显示"使用原图"按钮
                tvUseOriginalImg.visible()
                // Clearing editBitmap means that a later confirm without changes returns null
                // instead of the earlier bitmap. Drawing operations, both history buttons and zoom
                // are reset, and the button hides itself.
                tvUseOriginalImg.clickNoRepeat {
                    // 清除编辑过的图片
                    editBitmap = null
                    // 重新加载原始图片
                    ImageLoadUtil.loadImage(originalUrl, photoEditorView.source)
                    // 清除所有编辑操作
                    mPhotoEditor.clearAllViews()
                redoCount = 0
                    // 重置撤销/重做状态
                    updateUndoEnabled(false)
                    updateRedoEnabled(false)
                    // 隐藏"使用原图"按钮
                    tvUseOriginalImg.gone()

                    // 重置缩放
                    zoomableContainer.resetScale()
                }
            }
        }

        // 初始化缩放手势功能（设置 PhotoEditorView 的缩放中心点和缩放监听器）
        setupZoomGesture()
    }

    /**
     * 初始化监听器.
     *
     * 功能：
     * 1. 为取消按钮设置点击监听器
     * 2. 为确认按钮设置点击监听器
     * 3. 为重置按钮设置点击监听器
     * 4. 为撤销按钮设置点击监听器
     * 5. 为重做按钮设置点击监听器
     * 6. 为画笔大小滑块设置拖动监听器
     * 7. 设置点击防重复功能（防止快速重复点击）
     */
    private fun initListener() {
        binding.apply {
            // 设置取消按钮点击事件
            tvCancel.clickNoRepeat { dismiss() }

            // 设置确认按钮点击事件
            tvConfirm.clickNoRepeat {
                // When Iota() returns false, no save runs and completed receives editBitmap as it
                // stands. That is null if no bitmap was passed in or after "use original image"
                // was tapped, so the caller must accept null.
                if (mPhotoEditor.isCacheEmpty) {//如果未修改图片
                    completed(editBitmap)
                    dismiss()
                    return@clickNoRepeat
                }

                // 保存编辑后的图片
                mPhotoEditor.saveAsBitmap(object : OnSaveBitmap {
                    // completed and dismiss run only inside this callback, so the popup stays open
                    // until the bitmap is delivered. If onBitmapReady never fires, completed is
                    // never called.
                    override fun onBitmapReady(saveBitmap: Bitmap) {
                        completed(saveBitmap)
                        dismiss()
                    }
                })
            }

            // 设置重置按钮点击事件
            tvReset.clickNoRepeat {
                // 清除所有编辑操作
                mPhotoEditor.clearAllViews()
                redoCount = 0
                // 重置撤销/重做状态
                updateUndoEnabled(false)
                updateRedoEnabled(false)
            }

            // 设置撤销按钮点击事件
            ivUndo.clickNoRepeat {
                // 执行撤销并更新撤销状态
                updateUndoEnabled(mPhotoEditor.undo().also { redoCount++ })
                // 更新重做状态
                updateRedoEnabled(redoCount > 0)
            }

            // 设置重做按钮点击事件
            ivRedo.clickNoRepeat {
                // 更新撤销状态
                updateUndoEnabled(!mPhotoEditor.isCacheEmpty)
                // 执行重做并更新重做状态
                updateRedoEnabled(mPhotoEditor.redo().also { redoCount-- })
            }

            // 为画笔大小滑块设置拖动监听器
            seekBrush.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                /**
                 * 滑块进度改变时回调.
                 *
                 * @param seekBar 滑块
                 * @param progress 当前进度
                 * @param fromUser 是否用户手动拖动
                 */
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // This also fires for progress changes not made by the user (fromUser false).
                    // The brush width is then updated just the same.
                    TILog.d(
                        TAG,
                        "SeekBarOnProgressChanged called with: progress = [$progress]  fromUser = [$fromUser]"
                    )
                    // 更新画笔大小
                    updateBrushSize(progress)
                }

                /**
                 * 开始拖动时回调.
                 *
                 * @param seekBar 滑块
                 */
                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                /**
                 * 停止拖动时回调.
                 *
                 * @param seekBar 滑块
                 */
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    /**
     * 更新画笔大小.
     *
     * @param progress 画笔大小
     */
    private fun updateBrushSize(progress: Int) {
        // The brush width is the raw progress value, so progress 20 gives width 20f. setShape is
        // called again so the changed builder takes effect.
        val refreshSize = progress.toFloat()
        // 更新 ShapeBuilder 的宽度
        mShapeBuilder.withShapeSize(refreshSize)
        // 应用新的 ShapeBuilder
        mPhotoEditor.setShape(mShapeBuilder)
        TILog.d(
            TAG,
            "Brush: progress=$progress, scale=$scaleFactor, refreshSize=$refreshSize"
        )
    }


    /**
     * 更新图片显示边界.
     *
     * 使用数学计算：
     * 1. 基于 FIT_CENTER 缩放规则：scale = min(containerWidth / drawableWidth, containerHeight / drawableHeight)
     * 2. 计算图片实际显示的高度：displayHeight = drawableHeight * scale
     * 3. 计算图片在容器中的垂直位置（居中对齐）：top = (containerHeight - displayHeight) / 2, bottom = top + displayHeight
     *
     * 时机：
     * 1. 布局完成后（OnGlobalLayoutListener）
     */
    private fun updateImageDisplayRect(): Boolean {
        // 获取图片（ImageView 的 Drawable）
        val drawable = binding.photoEditorView.source.drawable ?: return false// 如果没有图片，不更新

        // 图片原始尺寸
        val drawableWidth = drawable.intrinsicWidth.toFloat()// 图片原始宽度
        val drawableHeight = drawable.intrinsicHeight.toFloat()// 图片原始高度
        // A drawable without intrinsic size reports -1 here. Returning early keeps the division
        // below from using a zero or negative size.
        if (drawableWidth <= 0 || drawableHeight <= 0) return false// 如果尺寸无效，不更新

        // 容器实际尺寸
        val containerWidth = binding.zoomableContainer.width.toFloat()// 容器实际宽度（已布局完成）
        val containerHeight = binding.zoomableContainer.height.toFloat()// 容器实际高度（已布局完成）
        // Before the first layout, width and height are 0, so an early call returns false without
        // touching the container. The global layout listener then supplies the bounds.
        if (containerWidth <= 0 || containerHeight <= 0) return false// 如果尺寸无效，不更新

        // 根据 FIT_CENTER 规则计算图片实际显示的尺寸
        val scale = minOf(containerWidth / drawableWidth, containerHeight / drawableHeight)// 基于宽高比例计算缩放比例（适应容器）
        val displayHeight = drawableHeight * scale// 图片实际显示的高度（缩放后）

        // 根据 FIT_CENTER 规则：图片居中显示（居中对齐）
        val top = (containerHeight - displayHeight) / 2f// 计算图片顶部位置（居中对齐）
        val bottom = top + displayHeight// 计算图片底部位置（顶部位置 + 显示高度）

        // 传递显示矩形给 ZoomablePhotoEditorContainer
        binding.zoomableContainer.setImageDisplayRect(top, bottom)

        // The method returns true only after a rect has been handed to the container.
        TILog.d(TAG, "ImageDisplayRect: top=$top, bottom=$bottom, displayH=$displayHeight")
        return true
    }

    /**
     * 更新重做按钮状态.
     *
     * @param redoEnabled 是否可重做
     */
    private fun updateRedoEnabled(redoEnabled: Boolean) {
        binding.apply {
            // 设置重做按钮启用状态
            ivRedo.isEnabled = redoEnabled
            // 根据启用状态设置图标颜色
            ivRedo.setTint(if (redoEnabled) R.color.color_white else R.color.color_B4B4B4)
        }
    }

    /**
     * 更新撤销按钮状态.
     *
     * @param undoEnabled 是否可撤销
     */
    private fun updateUndoEnabled(undoEnabled: Boolean) {
        // The reset button shares the undo button's enabled state, so reset is available exactly
        // when undo is.
        binding.apply {
            // 设置撤销按钮启用状态
            ivUndo.isEnabled = undoEnabled
            // 根据启用状态设置图标颜色
            ivUndo.setTint(if (undoEnabled) R.color.color_white else R.color.color_B4B4B4)
            // 设置重置按钮启用状态
            tvReset.isEnabled = undoEnabled
            // 根据启用状态设置文字颜色
            tvReset.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (undoEnabled) R.color.color_white else R.color.color_B4B4B4
                )
            )
        }
    }

    /**
     * 设置缩放和移动手势.
     *
     * 在 ZoomablePhotoEditorContainer 容器中处理缩放和移动手势，回调时将缩放/移动应用到 photoEditorView.
     */
    private fun setupZoomGesture() {
        binding.apply {
            // 设置 PhotoEditorView 的缩放中心点为左上角，(0,0) 为图片左上角
            photoEditorView.pivotX = 0f
            photoEditorView.pivotY = 0f

            // 设置缩放移动监听，回调 (scaleFactor, translationX, translationY) 并应用缩放/移动到 photoEditorView
            zoomableContainer.setOnZoomListener { frameScaleFactor, frameDeltaX, frameDeltaY ->
                photoEditorView.scaleX = frameScaleFactor
                photoEditorView.scaleY = frameScaleFactor
                photoEditorView.translationX = frameDeltaX
                photoEditorView.translationY = frameDeltaY
                // Kept only for the brush log. The brush width does not depend on the zoom level.
                scaleFactor = frameScaleFactor
                TILog.d(
                    TAG,
                    "Scale changed: $frameScaleFactor, translation: ($frameDeltaX, $frameDeltaY)"
                )
            }
        }
    }


    // 以下为 OnPhotoEditorListener 接口实现
    /**
     * 视图添加监听器, 当添加一个视图到 PhotoEditorView 时
     *
     * @param viewType 视图类型
     * @param numberOfAddedViews 已添加的视图数量
     */
    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        // After each added view, undo follows the editor's state and redo starts over.
        TILog.d(
            TAG,
            "onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
        // 更新撤销/重做按钮状态
        redoCount = 0
        updateUndoEnabled(!mPhotoEditor.isCacheEmpty)
        updateRedoEnabled(redoCount > 0)
    }

    /**
     * 文本变化回调，仅记录日志.
     *
     * @param rootView 文本所在视图
     * @param text 更新后的文本
     * @param colorCode 文本颜色值
     */
    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        TILog.d(
            TAG,
            "onEditTextChangeListener() called with: text = [$text] colorCode = [$colorCode]"
        )
    }

    /**
     * 视图移除监听器, 当从 PhotoEditorView 移除一个视图时
     *
     * @param viewType 视图类型
     * @param numberOfAddedViews 已添加的视图数量
     */
    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        // After each removed view, both buttons are refreshed the same way as when a view is
        // added.
        TILog.d(
            TAG,
            "onStartViewChangeListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
        // 更新撤销/重做按钮状态
        updateUndoEnabled(!mPhotoEditor.isCacheEmpty)
        updateRedoEnabled(redoCount > 0)
    }

    /**
     * 开始视图移动监听器, 当 PhotoEditorView 中的视图开始移动时
     */
    override fun onStartViewChangeListener(viewType: ViewType) {
        TILog.d(TAG, "onStartViewChangeListener() called with: viewType = [$viewType]")
    }

    /**
     * 停止视图移动监听器, 当 PhotoEditorView 中的视图停止移动时
     */
    override fun onStopViewChangeListener(viewType: ViewType) {
        TILog.d(TAG, "onStopViewChangeListener() called with: viewType = [$viewType]")
    }

    /**
     * 触摸原图监听器, 当 PhotoEditorView 中的原图被触摸时
     */
    override fun onTouchSourceImage(event: MotionEvent) {
        TILog.d(TAG, "onTouchView() called with: event = [$event]")
    }
}
