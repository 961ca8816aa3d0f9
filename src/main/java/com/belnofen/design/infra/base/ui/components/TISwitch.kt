/*
 * Draws a custom on/off switch: a rounded track filled with the on or off color, an optional
 * border, a shadowed rounded thumb, and a text label for the current state. Sizes, colors and
 * flags are read from the TISwitch styleable attributes in init, and the drawing then follows the
 * laid-out size recorded in onSizeChanged. Lifting a finger calls toggle, which flips isChecked,
 * runs animateSwitch to slide the thumb and blend the track color together, and notifies
 * onCheckedChangeListener. setChecked does the same from code and can jump straight to the end
 * state, while the other setters update the matching Paint before invalidating.
 */
package com.belnofen.design.infra.base.ui.components

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.sp2px
import kotlin.math.min

class TISwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Setting false drops alpha to 0.5 and disables the view, so onTouchEvent ignores touches
     * until it is set back to true.
     */
    var isEnabledSwitch = true
        set(value) {
            field = value
            alpha = if (value) 1.0f else 0.5f
            isEnabled = value
        }
    /**
     * Assigning this directly neither moves the thumb, recolors the track, nor calls the listener;
     * setChecked and toggle do all three.
     */
    var isChecked = false
    private var animationDuration = DEFAULT_ANIMATION_DURATION
    private var enableAnimation = true

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    // 颜色属性
    private var onColor = DEFAULT_ON_COLOR
    private var offColor = DEFAULT_OFF_COLOR
    private var thumbColor = DEFAULT_THUMB_COLOR
    /**
     * Holds the color actually painted; during an animation it is the in-between color, so a
     * toggle mid-animation blends onward from there.
     */
    private var currentTrackColor = offColor

    // 其他属性
    private var offLabel: String? = null
    private var widthSize = 0
    private var heightSize = 0
    private var thumbRadius = 0f
    private var trackHeight = 0
    private var trackWidth = 0
    private var trackCornerRadius = 0f
    private var thumbCornerRadius = 0f
    private var enableBorder = false
    private var borderWidth = 0f
    private var borderColor = DEFAULT_BORDER_COLOR
    private var onLabel: String? = null
    /**
     * Left x of the thumb in pixels: borderWidth*2 when off, widthSize - 2*thumbRadius -
     * 2*borderWidth when on. At density 2 with defaults, width 120px, radius 34px and border 4px
     * give 8 when off and 120 - 68 - 8 = 44 when on.
     */
    private var thumbPosition = 0f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private var labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sp2px(12).toFloat()
        textAlign = Paint.Align.CENTER
    }

    /**
     * Kept so that each new transition can cancel the running one before it starts.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Order matters: attributes must be read before initPaint copies the colors into the paints
     * and before updateThumbPosition uses widthSize, thumbRadius and borderWidth.
     */
    init {
        // 解析属性
        parseAttributes(attrs, defStyleAttr)
        // 初始化画笔
        initPaint()
        // 更新thumb位置
        updateThumbPosition()
    }

    /**
     * With animation off, it cancels any running animation and jumps to the end state. Otherwise
     * both animators start from the current thumbPosition and currentTrackColor, so a toggle
     * mid-animation reverses from where the thumb is rather than from the far end.
     */
    private fun animateSwitch() {
        if (!enableAnimation) {
            animatorSet?.cancel()
            updateThumbPosition()

            currentTrackColor = if (isChecked) onColor else offColor
            trackPaint.color = currentTrackColor
            invalidate()
            return
        }

        // 取消之前的动画
        animatorSet?.cancel()

        // 创建位置动画
        val startPosition = thumbPosition
        val endPosition = if (isChecked) {
            widthSize - thumbRadius * 2 - borderWidth * 2
        } else {
            borderWidth * 2
        }

        val positionAnimator = ValueAnimator.ofFloat(startPosition, endPosition).apply {
            duration = animationDuration.toLong()
            // Only this listener invalidates; the color animator shares the same duration, so its
            // updates are picked up on these frames.
            addUpdateListener {
                thumbPosition = it.animatedValue as Float
                invalidate()
            }
        }

        // 创建颜色动画
        val startColor = currentTrackColor
        val endColor = if (isChecked) onColor else offColor

        // ofArgb blends each ARGB channel separately, giving a smooth fade between the on and off
        // colors.
        val colorAnimator = ValueAnimator.ofArgb(startColor, endColor).apply {
            duration = animationDuration.toLong()
            addUpdateListener {
                currentTrackColor = it.animatedValue as Int
                trackPaint.color = currentTrackColor
            }
        }

        // 合并动画
        AnimatorSet().apply {
            playTogether(positionAnimator, colorAnimator)
            start()
        }.also {
            animatorSet = it
        }
    }

    private fun dpToPx(dp: Int): Int {
        // The product is truncated, so 17dp at density 2.625 gives 44px, not 44.625.
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    private fun drawShadow(canvas: Canvas, rect: RectF) {
        val shadowColor = Color.argb(100, 0, 0, 0)
        // The shadow is drawn by repainting the thumb with a shadow layer, which is cleared
        // afterwards so the shared thumbPaint has no shadow on later draws.
        thumbPaint.setShadowLayer(
            8f, 0f, 2f, shadowColor
        )
        canvas.drawRoundRect(rect, thumbCornerRadius, thumbCornerRadius, thumbPaint)
        thumbPaint.clearShadowLayer()
    }

    private fun initPaint() {
        trackPaint.color = currentTrackColor
        thumbPaint.color = thumbColor
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
    }

    private fun parseAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Each value falls back to its default when the attribute is missing, and the dp defaults
        // are converted to pixels first.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TISwitch, defStyleAttr, 0
        )
        try {
            isChecked =
                typedArray.getBoolean(R.styleable.TISwitch_ks_checked, false)
            onLabel = typedArray.getString(R.styleable.TISwitch_ks_label_on)
            offLabel = typedArray.getString(R.styleable.TISwitch_ks_label_off)
            widthSize =
                typedArray.getDimensionPixelSize(R.styleable.TISwitch_ks_width, dpToPx(DEFAULT_WIDTH))
            heightSize =
                typedArray.getDimensionPixelSize(R.styleable.TISwitch_ks_height, dpToPx(DEFAULT_HEIGHT))
            thumbRadius = typedArray.getDimensionPixelSize(
                R.styleable.TISwitch_ks_thumb_radius, dpToPx(DEFAULT_THUMB_RADIUS)
            ).toFloat()
            trackHeight = typedArray.getDimensionPixelSize(
                R.styleable.TISwitch_ks_track_height, dpToPx(DEFAULT_TRACK_HEIGHT)
            )
            trackWidth = typedArray.getDimensionPixelSize(
                R.styleable.TISwitch_ks_track_width, dpToPx(DEFAULT_TRACK_WIDTH)
            )
            trackCornerRadius = typedArray.getDimension(
                R.styleable.TISwitch_ks_track_corner_radius, dp2px(DEFAULT_TRACK_CORNER)
            )
            thumbCornerRadius = typedArray.getDimension(
                R.styleable.TISwitch_ks_thumb_corner_radius, dp2px(DEFAULT_THUMB_CORNER)
            )
            animationDuration = typedArray.getInt(
                R.styleable.TISwitch_ks_animation_duration, DEFAULT_ANIMATION_DURATION
            )
            enableAnimation =
                typedArray.getBoolean(R.styleable.TISwitch_ks_enable_animation, true)
            enableBorder =
                typedArray.getBoolean(R.styleable.TISwitch_ks_enable_border, false)
            borderWidth = typedArray.getDimension(
                R.styleable.TISwitch_ks_border_width, dpToPx(DEFAULT_BORDER_WIDTH).toFloat()
            )
            onColor = typedArray.getColor(R.styleable.TISwitch_ks_on_color, DEFAULT_ON_COLOR)
            offColor = typedArray.getColor(R.styleable.TISwitch_ks_off_color, DEFAULT_OFF_COLOR)
            thumbColor = typedArray.getColor(R.styleable.TISwitch_ks_thumb_color, DEFAULT_THUMB_COLOR)
            borderColor =
                typedArray.getColor(R.styleable.TISwitch_ks_border_color, DEFAULT_BORDER_COLOR)
            // The starting track color follows the initial checked state, so the first frame
            // already matches it.
            currentTrackColor = if (isChecked) onColor else offColor
        } finally {
            // Being in finally, the recycle also runs when a read throws.
            typedArray.recycle()
        }
    }

    private fun toggle() {
        // The animation starts before the listener runs, and the listener already sees the new
        // value.
        isChecked = !isChecked
        animateSwitch()
        onCheckedChangeListener?.invoke(isChecked)
        invalidate()
    }

    private fun updateThumbPosition() {
        thumbPosition = if (isChecked) {
            widthSize - thumbRadius * 2 - borderWidth * 2
        } else {
            borderWidth * 2
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制轨道
        val trackRect = RectF(
            borderWidth.toFloat(),
            borderWidth.toFloat(),
            (widthSize - borderWidth),
            (heightSize - borderWidth)
        )
        // The track fills the view inset by borderWidth on every side; the border stroke is then
        // drawn along the same rectangle.
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint)
        if (enableBorder) {
            canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, borderPaint)
        }
        // 绘制thumb
        val thumbRect = RectF(
            thumbPosition,
            (heightSize - thumbRadius * 2) / 2,
            thumbPosition + thumbRadius * 2,
            (heightSize + thumbRadius * 2) / 2
        )
        // The thumb is a square of side 2*thumbRadius, centered vertically, with its left edge at
        // thumbPosition; thumbCornerRadius decides how round it looks.
        canvas.drawRoundRect(thumbRect, thumbCornerRadius, thumbCornerRadius, thumbPaint)
        canvas.drawRoundRect(thumbRect, thumbCornerRadius, thumbCornerRadius, thumbPaint)

        // 绘制阴影
        drawShadow(canvas, thumbRect)

        // 绘制标签
        val textY = heightSize / 2f - (labelPaint.fontMetrics.ascent + labelPaint.fontMetrics.descent) / 2
        // textY centers the text vertically by putting the baseline half the ascent+descent span
        // below the middle. The on label is centered at x = thumbRadius, on the left, while the
        // thumb sits on the right; the off label is centered at widthSize - thumbRadius.
        if (!onLabel.isNullOrEmpty() && isChecked) {
            labelPaint.color = if (isChecked) Color.WHITE else Color.GRAY
            canvas.drawText(
                onLabel!!, thumbRadius, textY, labelPaint
            )
        }
        if (!offLabel.isNullOrEmpty() && !isChecked) {
            labelPaint.color = if (!isChecked) Color.WHITE else Color.GRAY
            canvas.drawText(
                offLabel!!, widthSize - thumbRadius, textY, labelPaint
            )
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Captures the field sizes (the configured size, or the laid-out size once onSizeChanged
        // has run) before the locals below shadow widthSize and heightSize with the spec sizes.
        val desiredWidth = widthSize
        val desiredHeight = heightSize

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY takes the parent size, AT_MOST clamps the desired size to it, and UNSPECIFIED
        // uses the desired size.
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        // With a desired width of 120px, AT_MOST 100 gives 100, EXACTLY 200 gives 200, and
        // UNSPECIFIED gives 120.
        setMeasuredDimension(width, height)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drawing follows the laid-out size, which may differ from ks_width/ks_height.
        widthSize = w
        heightSize = h
        // The thumb moves to the end position for the new width; a running animation keeps its old
        // target and overwrites this until it ends.
        updateThumbPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled it returns false, so the gesture goes to other views.
        if (!isEnabledSwitch || !isEnabled) {
            return false
        }
        // Every event returns true while enabled, so the view keeps getting the gesture through
        // ACTION_UP, and the state flips only on that lift.
        when (event.action) {
            MotionEvent.ACTION_UP -> toggle()
        }

        return true
    }

    fun setAnimationDuration(animationDuration: Int) {
        // The new duration applies from the next transition; a running animation keeps its own.
        this.animationDuration = animationDuration
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        borderPaint.color = borderColor
        invalidate()
    }

    fun setBorderWidth(borderWidth: Float) {
        // Border width also shifts both thumb end positions, so the position is recomputed.
        this.borderWidth = borderWidth
        borderPaint.strokeWidth = borderWidth
        updateThumbPosition()
        invalidate()
    }

    fun setChecked(isChecked: Boolean, animate: Boolean = true) {
        // Nothing happens when the state is unchanged, so the listener fires only on real changes.
        if (this.isChecked != isChecked) {
            this.isChecked = isChecked
            // animate true still passes through animateSwitch, which jumps anyway when
            // enableAnimation is false.
            if (animate) {
                animateSwitch()
            } else {
                // The running animation is canceled first so its updates cannot overwrite the
                // jumped position and color.
                animatorSet?.cancel()
                updateThumbPosition()
                currentTrackColor = if (this.isChecked) onColor else offColor
                trackPaint.color = currentTrackColor
                invalidate()
            }
            onCheckedChangeListener?.invoke(this.isChecked)
        }
    }

    fun setCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    fun setEnableAnimation(enableAnimation: Boolean) {
        // It takes effect on the next transition and does not stop one already running.
        this.enableAnimation = enableAnimation
    }

    fun setEnableBorder(enableBorder: Boolean) {
        this.enableBorder = enableBorder
        invalidate()
    }

    fun setOffColor(offColor: Int) {
        this.offColor = offColor
        // The visible track changes only when the switch is off; otherwise the new color is used
        // on the next change to off.
        if (!isChecked) {
            currentTrackColor = offColor
            trackPaint.color = offColor
            invalidate()
        }
    }

    fun setOnColor(onColor: Int) {
        this.onColor = onColor
        // The visible track changes only when the switch is on; otherwise the new color is used on
        // the next change to on.
        if (isChecked) {
            currentTrackColor = onColor
            trackPaint.color = onColor
            invalidate()
        }
    }

    fun setThumbColor(thumbColor: Int) {
        this.thumbColor = thumbColor
        thumbPaint.color = thumbColor
        invalidate()
    }

    fun setThumbCornerRadius(thumbCornerRadius: Float) {
        this.thumbCornerRadius = thumbCornerRadius
        invalidate()
    }

    fun setThumbRadius(thumbRadius: Float) {
        // Thumb size changes both end positions, so the position is recomputed before the new
        // layout and redraw.
        this.thumbRadius = thumbRadius
        updateThumbPosition()
        requestLayout()
        invalidate()
    }

    fun setTrackCornerRadius(trackCornerRadius: Float) {
        this.trackCornerRadius = trackCornerRadius
        invalidate()
    }

    companion object {
        /**
         * Sizes are in dp and are converted to pixels when the attributes are read; the duration
         * is in milliseconds.
         */
        private const val DEFAULT_HEIGHT = 34
        private const val DEFAULT_THUMB_CORNER = 17f
        private const val DEFAULT_THUMB_RADIUS = 17
        private const val DEFAULT_ANIMATION_DURATION = 250
        private const val DEFAULT_TRACK_CORNER = 17f
        private val DEFAULT_ON_COLOR = Color.parseColor("#4CAF50")
        private val DEFAULT_OFF_COLOR = Color.parseColor("#E0E0E0")
        private const val DEFAULT_THUMB_COLOR = Color.WHITE
        private val DEFAULT_BORDER_COLOR = Color.parseColor("#BDBDBD")
        private const val DEFAULT_TRACK_WIDTH = 60
        private const val DEFAULT_WIDTH = 60
        private const val DEFAULT_TRACK_HEIGHT = 34
        private const val DEFAULT_BORDER_WIDTH = 2
    }
}
