/*
 * Zooms by scaling the whole view, writing one clamped value to scaleX and scaleY. Pinch and
 * double tap both assign through the scale setter, so the 1x to 3x limit holds for every change.
 * The view consumes every touch, so single taps and long presses are passed back out as ordinary
 * click and long-click events.
 */
package com.belnofen.design.infra.base.ui.components.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view that zooms with a pinch (1x to 3x) and toggles 1x / 2x on a double tap; [scale] is the zoom. */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var scale: Float = 1f
        set(value) {
            // Clamped before it is applied: a pinch factor of 1.5 at zoom 2.5 gives 3.75, which is
            // stored as 3.
            field = value.coerceIn(MIN_SCALE, MAX_SCALE)
            scaleX = field
            scaleY = field
        }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The 1.01 threshold leaves room for float residue after pinching back down. Any zoom
            // above it resets to 1; otherwise the zoom jumps to 2.
            scale = if (scale > 1.01f) 1f else 2f
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event. Returning true keeps the whole gesture coming to this
        // view, which is why clicks are raised again from the tap detector.
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
