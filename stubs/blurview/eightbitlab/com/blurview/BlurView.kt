// Stand-in for BlurView 3.x (com.github.Dimezis:BlurView, JitPack only). It does not blur: it shows the frame-clear
// drawable (the background behind the target) under an optional overlay colour, which gives the same frosted cover.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

open class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), BlurViewFacade {

    private var target: BlurTarget? = null
    private var frameClear: Drawable? = null
    private var overlayColor = 0
    private var enabled = true
    var blurRadius = 16f
        private set

    init { setWillNotDraw(false) }

    fun setupWith(target: BlurTarget): BlurViewFacade {
        this.target = target
        invalidate()
        return this
    }

    override fun setBlurEnabled(enabled: Boolean): BlurViewFacade = apply { this.enabled = enabled; invalidate() }
    /**
     * Ignored in this stub, which redraws only on invalidate; the library keeps updating the blur
     * as the target changes.
     */
    override fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade = this
    override fun setFrameClearDrawable(frameClearDrawable: Drawable?): BlurViewFacade = apply { frameClear = frameClearDrawable; invalidate() }
    /**
     * The radius is only stored here and nothing reads it when drawing.
     */
    override fun setBlurRadius(radius: Float): BlurViewFacade = apply { blurRadius = radius }
    override fun setOverlayColor(overlayColor: Int): BlurViewFacade = apply { this.overlayColor = overlayColor; invalidate() }

    override fun onDraw(canvas: Canvas) {
        if (enabled && target != null) {
            frameClear?.let { it.setBounds(0, 0, width, height); it.draw(canvas) }
            if (overlayColor != 0) canvas.drawColor(overlayColor)
        }
        super.onDraw(canvas)
    }
}
