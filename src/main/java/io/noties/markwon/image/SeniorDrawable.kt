/*
 * Extends AsyncDrawable to paint a placeholder over the image, either while it loads or after
 * loading fails. The placeholder is a centred icon with a line of tip text below it, and while
 * loading, a second icon spins on top. setLoadingStatus switches between these states. While
 * loading with the placeholder enabled, it runs a Timer that invalidates the drawable every 200
 * ms, and each draw advances the spin by 8 degrees. setImageExtras turns the placeholder on or off
 * and overrides the icon size, text, colors and fail icon, falling back to resource defaults
 * loaded in init.
 */
package io.noties.markwon.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.displayWidth
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.R
import com.belnofen.design.infra.markdown.image.ImageExtras
import java.util.Timer
import java.util.TimerTask

class SeniorDrawable(
    private val context: Context,
    destination: String?,
    loader: AsyncDrawableLoader,
    imageSizeResolver: ImageSizeResolver,
    size: ImageSize?
) :
    AsyncDrawable(destination ?: "", loader, imageSizeResolver, size) {
    // 0: loading, 1: loaded, 2: failed
    private var loadingStatus = 0
    /**
     * The placeholder is drawn only when this is true, and only setImageExtras sets it.
     */
    private var imgShowBackground = false
    private var imageExtras: ImageExtras
    /**
     * This is the icon drawn in the failed state. applyStyle resets it to failDrawable, and a
     * non-zero faliIcon in the extras replaces it.
     */
    private var currentIcon: Drawable? = null
    private var backgroundDrawable: Drawable?
    private val paint: Paint
    private val failDrawable: Drawable?
    private val loadingInDrawable: Drawable?
    private val loadingOutDrawable: Drawable?
    private val loadingTips: String
    /**
     * The timer exists only while loading with the placeholder shown; setCallback2 cancels it but
     * keeps the reference.
     */
    private var timer: Timer? = null
    private val iconSize: Int

    /**
     * This is the spin angle of the outer loading icon, in degrees.
     */
    private var degress = 0f
    private val failTips: String
    private val textSize: Float
    private val textColor: Int

    /**
     * applyStyle must run last, because it reads paint, imageExtras and every default assigned
     * above.
     */
    init {
        paint = Paint()
        imageExtras = ImageExtras()
        backgroundDrawable =
            AppCompatResources.getDrawable(context, R.drawable.markdown_img_background)
        loadingInDrawable =
            AppCompatResources.getDrawable(context, R.drawable.markdown_img_loading_in)
        loadingOutDrawable =
            AppCompatResources.getDrawable(context, R.drawable.markdown_img_loading_out)
        textColor = context.getColor(R.color.markdown_color_img_text)
        textSize = dp2px(14f)
        iconSize = dp2px(32)
        failTips = context.getString(R.string.markdown_string_img_fail_tips)
        loadingTips = context.getString(R.string.markdown_string_img_loading_tips)
        failDrawable = AppCompatResources.getDrawable(context, R.drawable.markdown_img_fail)
        applyStyle()
    }

    /**
     * Status 0 paints the loading placeholder and status 2 the failed one; status 1 and any other
     * value draw only what super draws.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (imgShowBackground) {
            when (loadingStatus) {
                // loading
                0 -> {
                    if (loadingInDrawable != null) {
                        val rect = result.bounds
                        val bound2 = loadingInDrawable.bounds
                        val metrics = paint.fontMetrics
                        val height = metrics.bottom - metrics.top
                        val tipsWidth = paint.measureText(imageExtras.loadingTips)
                        // This centres the icon-plus-text block inside the image bounds. For a
                        // 300×200 image, a 32 px icon and 19 px of text height, left = (300−32)/2
                        // = 134 and top = (200−32−19)/2 = 74.5, each plus imgMargin.
                        val left =
                            (rect.width() - bound2.width()) / 2f + imageExtras.imgMargin
                        val top =
                            (rect.height() - bound2.height() - height) / 2f + imageExtras.imgMargin
                        canvas.translate(left, top)
                        loadingInDrawable.draw(canvas)
                        // The tip is centred under the icon, with its baseline one text height
                        // below the icon's bottom.
                        canvas.drawText(
                            imageExtras.loadingTips,
                            (bound2.width() - tipsWidth) / 2,
                            bound2.height() + height,
                            paint
                        )
                        if (loadingOutDrawable != null) {
                            // The pivot uses the width for both coordinates; every setBounds call
                            // in this class makes the icons square.
                            canvas.rotate(
                                degress,
                                bound2.width() / 2f,
                                bound2.width() / 2f
                            )
                            loadingOutDrawable.draw(canvas)
                            // Resetting after 10,000 turns keeps the angle bounded. Because the
                            // angle moves once per draw, timer-driven frames alone give 8° per 200
                            // ms, or 40° per second.
                            if (degress > 360 * 10000f) {
                                degress = 0f
                            }
                            degress += 8f
                        }
                    }
                }

                // failed
                2 -> {
                    if (currentIcon != null) {
                        val rect = result.bounds
                        val bound2 = currentIcon!!.bounds
                        val metrics = paint.fontMetrics
                        val height = metrics.bottom - metrics.top
                        val tipsWidth = paint.measureText(imageExtras.failTips)
                        val left =
                            (rect.width() - bound2.width()) / 2f + imageExtras.imgMargin
                        val top =
                            (rect.height() - bound2.height() - height) / 2f + imageExtras.imgMargin
                        canvas.translate(left, top)
                        currentIcon!!.draw(canvas)
                        canvas.drawText(
                            imageExtras.failTips,
                            (bound2.width() - tipsWidth) / 2,
                            bound2.height() + height,
                            paint
                        )
                    }
                }
            }
        }
    }

    /**
     * Extras equal to the current ones change nothing. Other non-null extras first reset the style
     * to defaults.
     */
    fun setImageExtras(imageExtras: ImageExtras?) {
        // These defaults fill in any field of the new extras that is left at zero or empty.
        val m_textSize = textSize
        val m_textColor = textColor
        if (imageExtras == null || imageExtras == this.imageExtras) return
        imgShowBackground = imageExtras.imgShowBackground
        // At this point applyStyle writes the defaults into the old extras object, before that
        // object is replaced.
        applyStyle()
        try {
            this.imageExtras = imageExtras
            // With the placeholder off, the new extras are stored as passed in, without defaults
            // filled in.
            if (!imgShowBackground) return
            // From here on, this.imageExtras is the caller's object, so the default-filling writes
            // below also change that object.
            if (imageExtras.iconSize == 0) {
                this.imageExtras.iconSize = iconSize
            } else {
                val size = imageExtras.iconSize
                // Here currentIcon is still failDrawable from applyStyle.
                currentIcon?.setBounds(0, 0, size, size)
                loadingInDrawable?.setBounds(0, 0, size, size)
                loadingOutDrawable?.setBounds(0, 0, size, size)
            }
            if (imageExtras.textColor == 0) {
                this.imageExtras.textColor = m_textColor
                paint.color = m_textColor
            } else {
                paint.color = imageExtras.textColor
            }

            if (imageExtras.failTips.isEmpty()) {
                this.imageExtras.failTips = failTips
            }
            if (imageExtras.loadingTips.isEmpty()) {
                this.imageExtras.loadingTips = loadingTips
            }
            if (imageExtras.textSize == 0f) {
                this.imageExtras.textSize = m_textSize
                paint.textSize = m_textSize
            } else {
                paint.textSize = this.imageExtras.textSize
            }

            if (backgroundDrawable == null) {
                backgroundDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.markdown_img_background)
            }
            if (imageExtras.backgroundColor != 0) {
                backgroundDrawable?.let {
                    DrawableCompat.setTint(it, imageExtras.backgroundColor)
                }
            }
            // A custom fail icon takes the extras' icon size. If that resource fails to load, the
            // default fail icon stays.
            if (imageExtras.faliIcon != 0) {
                val drawable = AppCompatResources.getDrawable(context, imageExtras.faliIcon)
                if (drawable != null) {
                    currentIcon = drawable
                    currentIcon!!.setBounds(0, 0, this.imageExtras.iconSize, this.imageExtras.iconSize)
                }
            }
            // The margin is forced to 0, so draw centres the placeholder without an offset,
            // whatever margin was passed in.
            this.imageExtras.imgMargin = 0F
        } catch (e: Exception) {
            // An exception leaves in place whatever fields were already set.
            TILog.w(e)
        }
    }

    /**
     * The loading redraw timer stops while no view shows this drawable, and starts again when one
     * does.
     */
    override fun setCallback2(cb: Callback?) {
        super.setCallback2(cb)
        // cancel leaves the timer field non-null, so a later non-null callback can see it and
        // restart. A drawable that never had a timer is not started here.
        if (cb == null) timer?.cancel() else if (timer != null) setLoadingStatus(loadingStatus)
    }

    /**
     * Status 0 restarts the spin at 0 and, with the placeholder shown, swaps any running timer for
     * a new one. The new timer calls invalidateSelf at once and then every 200 ms, from the timer
     * thread. Any other status cancels the timer and drops it.
     */
    fun setLoadingStatus(status: Int) {
        loadingStatus = status
        if (status == 0) {
            degress = 0F
            if (imgShowBackground) {

                if (timer != null) {
                    timer!!.cancel()
                    timer = null
                }
                // A cancelled Timer cannot be scheduled again, so a new one is created each time.
                timer = Timer()
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        invalidateSelf()
                    }
                }, 0, 200)
            }

        } else {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
        }
    }

    /**
     * Restores the default placeholder style: background tint, text size, icons and tips.
     */
    private fun applyStyle() {
        backgroundDrawable?.let {
            DrawableCompat.setTint(it, context.getColor(R.color.markdown_img_bg_color))
        }
        paint.textSize = textSize
        currentIcon = failDrawable

        // Every reset sets maxWidth to the current display width.
        imageExtras.maxWidth = displayWidth()
        imageExtras.iconSize = iconSize
        imageExtras.textColor = textColor
        imageExtras.failTips = failTips
        imageExtras.loadingTips = loadingTips
        imageExtras.textSize = textSize
        // This also resizes the fail icon back to the default size.
        currentIcon?.setBounds(0, 0, iconSize, iconSize)
        loadingInDrawable?.setBounds(0, 0, iconSize, iconSize)
        loadingOutDrawable?.setBounds(0, 0, iconSize, iconSize)
    }
}
