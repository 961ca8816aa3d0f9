/*
 * Captures an activity window or a SceneView's surface into bitmaps with PixelCopy and merges such
 * captures into one image. captureActivity and captureFullScreenWithStatusBar block in
 * copyAndAwait and return the filled bitmap, while captureScreen and captureSceneView report on
 * the main looper, passing null when the copy fails. captureScreenWithSceneView chains these
 * calls: it hides the SceneView, captures the window, restores visibility, captures the surface
 * after a forced redraw, and draws the window image over the scene at the view's screen position.
 * combineBitmaps and combineBitmapsFast do the same layering pixel by pixel and recycle the scene
 * bitmap they are given, so callers must not use it afterwards.
 */
package com.belnofen.design.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.DisplayMetrics
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.annotation.RequiresApi

import java.util.concurrent.LinkedBlockingQueue

import com.belnofen.design.infra.log.TILog

import io.github.sceneview.SceneView

/**
 * Captures come from PixelCopy, whose result callback runs on the looper of the Handler passed in:
 * the main looper, or a thread of its own where the capture is returned.
 */
object ScreenShotHelper {

    /** Hands a captured bitmap on to the callback that asked for it. */
    fun forwardBitmap(callback: (Any?) -> Any?, bitmap: Bitmap): Any? = callback(bitmap)

    /**
     * Blocks the calling thread until the copy completes and throws if PixelCopy reports failure.
     * The capture covers only the decor view's own bounds.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun captureActivity(
        activity: Activity,
    ): Bitmap {
        val window = activity.window
        val view = window.decorView
        // The decor view must already be laid out, because Bitmap.createBitmap rejects a width or
        // height of 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        copyAndAwait(window, Rect(0, 0, view.width, view.height), bitmap)
        return bitmap
    }

    /**
     * The copy's result arrives on a thread of its own and is awaited here, so the bitmap is
     * filled when this returns. A failed copy throws out of this method.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun copyAndAwait(window: Window, source: Rect, bitmap: Bitmap) {
        // A new looper thread is started for each call. If the callback were posted to the
        // caller's own looper, for example the main thread calling in, it could never run while
        // take() below blocks that thread.
        val copyThread = HandlerThread("PixelCopy").apply { start() }
        val copyResult = LinkedBlockingQueue<Int>()
        PixelCopy.request(window, source, bitmap, { copyResult.put(it) }, Handler(copyThread.looper))
        // take() waits until the callback puts the result code. The copy thread is shut down only
        // after that.
        val result = copyResult.take()
        copyThread.quitSafely()
        if (result != PixelCopy.SUCCESS) {
            throw RuntimeException("PixelCopy failed")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun captureFullScreenWithStatusBar(
        activity: Activity,
    ): Bitmap {
        // 获取全屏内容（基于顶级窗口），不由当前 decorView 尺寸决定
        val window = activity.window
        val wm = activity.windowManager
        val displayMetrics = DisplayMetrics()
        // getRealMetrics reports the whole display including the system bars, so the bitmap is
        // sized to the physical screen rather than to the decor view.
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        copyAndAwait(window, Rect(0, 0, screenWidth, screenHeight), bitmap)
        return bitmap
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun captureScreen(
        activity: Activity,
        hideStatusBar: Boolean = true,
        keepNavigationBar: Boolean = false,
        onResult: (Bitmap?) -> Unit
    ) {
        // 获取全屏内容（基于顶级窗口），不由当前 decorView 尺寸决定
        val window = activity.window
        val wm = activity.windowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // When hideStatusBar is true the offset is 0 and the source rectangle starts at the top of
        // the window. When it is false the rectangle starts below the status bar height. The
        // resource lookup returns 0 if the dimension is not found.
        val statusBarHeight = if (hideStatusBar) 0 else getStatusBarHeight(activity)
        val navigationBarHeight = getNavigationBarHeight(activity)
        // Example: screen height 2400, navigation bar 130, status bar 100, hideStatusBar false,
        // keepNavigationBar false. Then cropHeight = 2270, the source is rows 100 to 2370, and the
        // bitmap is 2270 pixels tall.
        val cropHeight = if (keepNavigationBar) screenHeight else screenHeight - navigationBarHeight


        val bitmap = Bitmap.createBitmap(screenWidth, cropHeight, Bitmap.Config.ARGB_8888)
        // Does not block. The result is delivered on the main looper with the bitmap, or null for
        // any result code other than SUCCESS.
        PixelCopy.request(
            window,
            Rect(0, statusBarHeight, screenWidth, cropHeight + statusBarHeight ),
            bitmap,
            { copyResult ->
                onResult(if (copyResult == PixelCopy.SUCCESS) bitmap else null)
            },
            Handler(Looper.getMainLooper()),
        )
    }

    private fun getStatusBarHeight(context: Context): Int {
        // A resource id of 0 means the system dimension is absent, and the height is then taken as
        // 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Reads straight from the SceneView's surface, so the content is whatever the renderer last
     * drew there. The nudge and the 16 ms delay give it a chance to draw a fresh frame first.
     */
    fun captureSceneView(sceneView: SceneView, onResult: (Bitmap?) -> Unit) {
        // 强制重新渲染一帧
        triggerRedraw(sceneView)

        // 使用 PixelCopy 捕获
        sceneView.postDelayed({
            // RGB_565 has no alpha channel, so every pixel of this capture reads back with alpha
            // 255 when it is later blended.
            val bitmap = Bitmap.createBitmap(
                sceneView.width,
                sceneView.height,
                Bitmap.Config.RGB_565
            )
            TILog.d("captureSceneView------宽高>>" + sceneView.width + "*" + sceneView.height + "  isValid>>" + sceneView.holder.surface.isValid)

            // Copies the whole surface into a bitmap sized to the view. The callback runs on the
            // main looper and passes null unless the result is SUCCESS.
            PixelCopy.request(
                sceneView.holder.surface,
                bitmap,
                {
                    TILog.d("captureSceneView------copyResult>>$it")
                    onResult(if (it == PixelCopy.SUCCESS) bitmap else null)
                },
                Handler(Looper.getMainLooper())
            )
        }, 16) // 延迟约16ms
    }

    /**
     * 截取包含 SceneView 内容的完整屏幕
     * hideSceneView 为 false 时直接从整个 Activity 窗口捕获；
     * 否则先隐藏 SceneView 截屏，再单独捕获 SceneView 并合成
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun captureScreenWithSceneView(
        activity: Activity,
        sceneView: SceneView,
        hideSceneView: Boolean = true,
        onResult: (Bitmap?) -> Unit
    ) {
        // With hideSceneView false there is one window capture and no compositing, so the scene
        // appears only as far as the window copy contains it.
        if (!hideSceneView) {
            // 直接从窗口捕获，SceneView会被包含在内
            captureScreen(activity, onResult = {
                onResult(it)
            })
        } else {
            // 先隐藏 SceneView 截屏，再捕获 SceneView 并合并
            val originalVisibility = sceneView.visibility
            // INVISIBLE keeps the view's space in the layout, so the rest of the window does not
            // shift between the two captures.
            sceneView.visibility = View.INVISIBLE

            // captureScreen uses its defaults here: the source starts at the window top and the
            // navigation bar is cut off. The window bitmap's origin therefore matches screen
            // coordinates for getLocationOnScreen.
            captureScreen(activity, onResult = { screenBitmap ->
                sceneView.visibility = originalVisibility
                if (screenBitmap == null) {
                    onResult(null)
                    return@captureScreen
                }

                captureSceneView(sceneView) { sceneBitmap ->
                    if (sceneBitmap == null) {
                        onResult(screenBitmap)
                        return@captureSceneView
                    }

                    // 获取SceneView在屏幕上的绝对位置
                    val location = IntArray(2)
                    // Screen coordinates are used as the draw offset, which lines the surface
                    // capture up with where the view sat in the window capture.
                    sceneView.getLocationOnScreen(location)
                    val sceneViewX = location[0]
                    val sceneViewY = location[1]

                    // 创建合成的bitmap
                    val compositeBitmap = Bitmap.createBitmap(screenBitmap.width, screenBitmap.height, Bitmap.Config.ARGB_8888)
                    // Layer order matters: the scene is drawn first and the window capture over it
                    // with SRC_OVER. The scene therefore shows only where window pixels are
                    // transparent or partly transparent.
                    val canvas = Canvas(compositeBitmap)

                    // 在SceneView的位置绘制sceneBitmap（作为下层）
                    canvas.drawBitmap(sceneBitmap, sceneViewX.toFloat(), sceneViewY.toFloat(), null)

                    // 然后绘制截屏内容（作为上层）
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                    canvas.drawBitmap(screenBitmap, 0f, 0f, paint)

                    // 回收并返回
                    sceneBitmap.recycle()
                    onResult(compositeBitmap)
                }
            })
        }
    }

    /**
        * 精确合并 Android Activity 截屏和 OpenGL 渲染的 Bitmap
        * 使用 Alpha 通道进行透明度混合
     */
    fun combineBitmaps(
        screenBitmap: Bitmap,
        sceneBitmap: Bitmap,
        sceneViewX: Int,
        sceneViewY: Int
    ): Bitmap {
        // 创建结果 Bitmap（保持与屏幕相同的配置和尺寸）
        val resultBitmap = screenBitmap.copy(Bitmap.Config.ARGB_8888, true)

        // The scene area may extend past the screen; pixels beyond any edge are skipped below.
        val endX = sceneViewX + sceneBitmap.width
        // The end bounds are exclusive. Example: sceneViewX 100 and scene width 500 cover columns
        // 100 to 599.
        val endY = sceneViewY + sceneBitmap.height

        // Alpha 混合合并像素
        for (x in sceneViewX until endX) {
            // Columns outside the result are skipped whole, before the inner loop runs.
            if (x < 0 || x >= resultBitmap.width) continue
            for (y in sceneViewY until endY) {
                if (y < 0 || y >= resultBitmap.height) continue
                // 计算 SceneView 内的相对坐标
                val sceneX = x - sceneViewX
                val sceneY = y - sceneViewY

                // 检查屏幕像素的 alpha 通道
                val screenAlpha = Color.alpha(resultBitmap.getPixel(x, y))

                // Three cases by window alpha: 0 copies the scene pixel unchanged, 1 to 254
                // blends, and 255 leaves the window pixel as it is.
                if (screenAlpha == 0) {
                    // 屏幕像素完全透明，直接使用 OpenGL 像素
                    resultBitmap.setPixel(x, y, sceneBitmap.getPixel(sceneX, sceneY))
                } else if (screenAlpha < 255) {
                    // 获取屏幕像素和 OpenGL 像素
                    val screenPixel = resultBitmap.getPixel(x, y)
                    val glPixel = sceneBitmap.getPixel(sceneX, sceneY)

                    val alpha = Color.alpha(screenPixel) / 255f
                    val glAlpha = Color.alpha(glPixel) / 255f

                    // Porter-Duff "source over" 混合公式，屏幕像素在上层
                    val outAlpha = alpha + glAlpha * (1 - alpha)
                    // Example: window alpha 128 (0.502) with red 200, over an opaque scene pixel
                    // with red 0. Then outAlpha = 0.502 + 1 × 0.498 = 1.0 and red = (200 × 0.502 +
                    // 0) / 1.0, about 100.
                    if (outAlpha == 0f) {
                        resultBitmap.setPixel(x, y, Color.TRANSPARENT)
                    } else {
                        // Colour channels are unpremultiplied, so each weighted sum is divided by
                        // outAlpha to return to straight colour.
                        val outRed = (Color.red(screenPixel) * alpha + Color.red(glPixel) * glAlpha * (1 - alpha)) / outAlpha
                        val outGreen = (Color.green(screenPixel) * alpha + Color.green(glPixel) * glAlpha * (1 - alpha)) / outAlpha
                        val outBlue = (Color.blue(screenPixel) * alpha + Color.blue(glPixel) * glAlpha * (1 - alpha)) / outAlpha

                        resultBitmap.setPixel(x, y, Color.argb(
                            (outAlpha * 255).toInt().coerceIn(0, 255),
                            outRed.toInt().coerceIn(0, 255),
                            outGreen.toInt().coerceIn(0, 255),
                            outBlue.toInt().coerceIn(0, 255)
                        ))
                    }
                }
                // 屏幕像素完全不透明时保持不变
            }
        }

        // 回收 sceneBitmap
        sceneBitmap.recycle()

        // The result is a mutable ARGB_8888 copy, so screenBitmap itself is left unchanged.
        // sceneBitmap has already been recycled.
        return resultBitmap
    }

    /**
     * 快速版本的 Bitmap 合并，使用单独的 ARGB 数组
     */
    fun combineBitmapsFast(
        screenBitmap: Bitmap,
        sceneBitmap: Bitmap,
        sceneViewX: Int,
        sceneViewY: Int
    ): Bitmap {
        // 准备像素数组
        val screenPixels = IntArray(screenBitmap.width * screenBitmap.height)
        // Both arrays hold a whole bitmap, row by row, so memory use is width × height ints for
        // each image.
        val scenePixels = IntArray(sceneBitmap.width * sceneBitmap.height)

        // 一次性获取所有像素
        screenBitmap.getPixels(screenPixels, 0, screenBitmap.width, 0, 0,
            screenBitmap.width, screenBitmap.height)
        sceneBitmap.getPixels(scenePixels, 0, sceneBitmap.width, 0, 0,
            sceneBitmap.width, sceneBitmap.height)

        // 在数组中进行 Alpha 混合
        val endX = sceneViewX + sceneBitmap.width
        val endY = sceneViewY + sceneBitmap.height

        // Iterates row-major so the inner loop walks adjacent array entries. The blending rules
        // match combineBitmaps.
        for (y in sceneViewY until endY) {
            if (y < 0 || y >= screenBitmap.height) continue
            for (x in sceneViewX until endX) {
                if (x < 0 || x >= screenBitmap.width) continue
                // Example: window width 1080 and pixel (5, 10) give index 10 × 1080 + 5 = 10805.
                val screenIndex = y * screenBitmap.width + x
                // The offset subtraction maps a window position to the scene's own origin.
                // Example: sceneViewX 5 and sceneViewY 10 make window pixel (5, 10) scene index 0.
                val sceneIndex = (y - sceneViewY) * sceneBitmap.width + (x - sceneViewX)

                val screenPixel = screenPixels[screenIndex]
                val screenAlpha = Color.alpha(screenPixel)

                if (screenAlpha == 0) {
                    screenPixels[screenIndex] = scenePixels[sceneIndex] // 屏幕像素完全透明，使用 OpenGL 像素
                } else if (screenAlpha < 255) {
                    val glPixel = scenePixels[sceneIndex]

                    // Alpha 混合，屏幕像素在上层
                    val alpha = screenAlpha / 255f
                    val glAlpha = Color.alpha(glPixel) / 255f

                    val outAlpha = alpha + glAlpha * (1 - alpha)
                    if (outAlpha != 0f) {
                        val outRed = (Color.red(screenPixel) * alpha + Color.red(glPixel) * glAlpha * (1 - alpha)) / outAlpha
                        val outGreen = (Color.green(screenPixel) * alpha + Color.green(glPixel) * glAlpha * (1 - alpha)) / outAlpha
                        val outBlue = (Color.blue(screenPixel) * alpha + Color.blue(glPixel) * glAlpha * (1 - alpha)) / outAlpha

                        screenPixels[screenIndex] = Color.argb(
                            (outAlpha * 255).toInt().coerceIn(0, 255),
                            outRed.toInt().coerceIn(0, 255),
                            outGreen.toInt().coerceIn(0, 255),
                            outBlue.toInt().coerceIn(0, 255)
                        )
                    }
                }
            }
        }

        // 创建结果 Bitmap
        val resultBitmap = Bitmap.createBitmap(screenBitmap.width, screenBitmap.height, Bitmap.Config.ARGB_8888)
        // The modified array is written into a new bitmap, so screenBitmap is not altered.
        resultBitmap.setPixels(screenPixels, 0, screenBitmap.width, 0, 0,
            screenBitmap.width, screenBitmap.height)

        // 回收 sceneBitmap
        sceneBitmap.recycle()

        return resultBitmap
    }

    /**
     * 合并 底部区域即弹窗部分
     */
    fun combineWithBottomView(screenBitmap: Bitmap, bottomView: View): Bitmap {
        // 创建一个新的Bitmap，尺寸为[原图宽度]x[原图高度 + 底部视图高度]
        bottomView.measure(
            View.MeasureSpec.makeMeasureSpec(screenBitmap.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // measure gives the view exactly the screenshot's width and an unconstrained height, so
        // measuredHeight is the view's natural height for that width.
        val bottomHeight = bottomView.measuredHeight
        val combinedHeight = screenBitmap.height + bottomHeight
        // Example: a 1080×2270 screenshot and a bottom view measured at 600 give a 1080×2870
        // result.
        val combinedBitmap = Bitmap.createBitmap(screenBitmap.width, combinedHeight, Bitmap.Config.ARGB_8888)

        // 使用Canvas在新Bitmap上绘制
        val canvas = Canvas(combinedBitmap)
        // 绘制原图到顶部
        canvas.drawBitmap(screenBitmap, 0f, 0f, null)

        // 将底部视图绘制到Canvas上，位置在原图下方
        val topOffset = screenBitmap.height.toFloat()
        // The save count lets restoreToCount in finally undo the translation even if layout or
        // draw throws.
        val bottomViewSaveCount = canvas.save()
        // The bottom view then draws from its own origin, which now lands at y equal to the
        // screenshot height.
        canvas.translate(0f, topOffset)
        try {
            // 确保底部视图的布局正确
            bottomView.layout(0, 0, bottomView.measuredWidth, bottomView.measuredHeight)
            // 绘制底部视图
            bottomView.draw(canvas)
        } finally {
            // 恢复Canvas状态
            canvas.restoreToCount(bottomViewSaveCount)
        }
        // screenBitmap is drawn but neither recycled nor modified.
        return combinedBitmap
    }

       /**
     * 触发 SceneView 重绘
     */
    fun triggerRedraw(sceneView: SceneView) {
        // 通过修改相机位置来强制重绘
        val camera = sceneView.cameraNode ?: return
        // Does nothing if the scene has no camera node.
        val position = camera.position
        // Each call moves the camera 0.0001 along x and assigns the position back, so repeated
        // calls add up.
        camera.position = position.apply { x += 0.0001f }
        // Asks for a new layout pass of the view.
        sceneView.requestLayout()
    }
}
