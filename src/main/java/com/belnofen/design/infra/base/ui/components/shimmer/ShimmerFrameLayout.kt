/*
 * Draws the children into an offscreen layer. While the repeating animator runs, it paints a
 * translucent white gradient band over them with SRC_ATOP, so the band shows only where children
 * drew pixels. The animator's progress moves the band from fully off the left edge to fully off
 * the right once every 1.2 seconds. The gradient is cached on the paint and dropped when the size
 * changes. Detaching cancels the animator but marks it to restart on reattach, unless stopShimmer
 * has been called.
 */
package com.belnofen.design.infra.base.ui.components.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/** A frame whose content is swept by a light band while loading ([startShimmer] / [stopShimmer]). */
class ShimmerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * SRC_ATOP keeps the band within the pixels the children drew into the saved layer.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) }
    private val shaderMatrix = Matrix()
    private var progress = 0f
    private var resumeOnAttach = false
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { progress = it.animatedValue as Float; invalidate() }
    }

    val isShimmerStarted: Boolean get() = animator.isStarted

    init { setWillNotDraw(false) }

    fun startShimmer() {
        if (!animator.isStarted) animator.start()
    }

    fun stopShimmer() {
        resumeOnAttach = false
        animator.cancel()
        progress = 0f
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // When the animator is not running, or the view has no width, the children draw normally
        // without a layer.
        if (!animator.isStarted || width == 0) { super.dispatchDraw(canvas); return }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val band = width / 2f
        if (paint.shader == null) {
            // The band is half the view's width: transparent, then half-opaque white, then
            // transparent.
            paint.shader = LinearGradient(0f, 0f, band, 0f, intArrayOf(0x00FFFFFF, 0x80FFFFFF.toInt(), 0x00FFFFFF), null, Shader.TileMode.CLAMP)
        }
        // The translation runs from -band at progress 0 to width at progress 1. For a width of 200
        // the band is 100 wide and moves from -100 to 200, so it enters and leaves the view fully.
        shaderMatrix.setTranslate(-band + (width + band) * progress, 0f)
        paint.shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.restoreToCount(layer)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The band's width depends on the view's width, so the shader is cleared here and rebuilt
        // on the next draw.
        paint.shader = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) { resumeOnAttach = false; startShimmer() }
    }

    override fun onDetachedFromWindow() {
        // A restart that is already pending stays pending, even if the animator is not running at
        // this detach.
        resumeOnAttach = resumeOnAttach || animator.isStarted
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
