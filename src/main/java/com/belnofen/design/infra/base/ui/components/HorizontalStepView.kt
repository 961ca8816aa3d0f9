/*
 * Draws a horizontal row of steps on a rounded background, each step a circle above a centred
 * title, with lines joining the circles. Titles and the current index come either from XML
 * attributes (one string split on "|") or from setSteps. Colours and sizes live in a StepConfig,
 * and setupPaints copies them into the Paints. onMeasure derives the height from the config and a
 * sample text height, and onSizeChanged splits the width into equal slots. onDraw paints the
 * background, lines, indicators and then texts, so circles cover line ends; the cached positions
 * it reads must be recomputed after any step or config change.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.common.utils.dp2px

class HorizontalStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Titles parsed from the XML attribute; they are used only to seed setSteps during
     * construction.
     */
    private var stepTitles: Array<out String>? = null
    /**
     * Index of the current step; setSteps clamps it to 0..size-1, so it is 0 when there are no
     * steps.
     */
    private var currentStep = 0
    private var config = StepConfig.createDefault()
    /**
     * Each entry holds a title plus completed and active flags; setSteps rebuilds the whole list.
     */
    private var steps = emptyList<StepItem>()

    // 绘制相关
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 计算属性
    private var itemWidth = 0f
    /**
     * Set in calculateDesiredHeight and read by calculateDimensions, so it is 0 before the first
     * measure pass.
     */
    private var textHeight = 0f
    private var textBaseY = 0f
    private var indicatorCenterY = 0f

    /**
     * setupAttributes runs first and may call setSteps before setupPaints has copied the
     * configured text size into textPaint.
     */
    init {
        setupAttributes(attrs)
        setupPaints()
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalStepView)
        try {
            // For example, "A|B|C" gives three titles; a missing attribute leaves null, and then
            // no steps are set.
            stepTitles = typedArray.getString(R.styleable.HorizontalStepView_step_titles)?.split("|")?.toTypedArray()
            currentStep = typedArray.getInt(R.styleable.HorizontalStepView_current_step, 0)

            // Each read falls back to the current value from StepConfig.createDefault, so only
            // attributes set in XML override it.
            config.apply {
                textSize = typedArray.getDimension(R.styleable.HorizontalStepView_text_size, textSize)
                textColor = typedArray.getColor(R.styleable.HorizontalStepView_text_color, textColor)
                textActiveColor = typedArray.getColor(R.styleable.HorizontalStepView_text_active_color, textActiveColor)
                textCompletedColor =
                    typedArray.getColor(R.styleable.HorizontalStepView_text_completed_color, textCompletedColor)
                textMarginTop = typedArray.getDimension(R.styleable.HorizontalStepView_text_margin_top, textMarginTop)

                indicatorRadius = typedArray.getDimension(R.styleable.HorizontalStepView_indicator_radius, indicatorRadius)
                indicatorActiveRadius =
                    typedArray.getDimension(R.styleable.HorizontalStepView_indicator_active_radius, indicatorActiveRadius)
                indicatorColor = typedArray.getColor(R.styleable.HorizontalStepView_indicator_color, indicatorColor)
                indicatorActiveColor =
                    typedArray.getColor(R.styleable.HorizontalStepView_indicator_active_color, indicatorActiveColor)
                indicatorCompletedColor =
                    typedArray.getColor(R.styleable.HorizontalStepView_indicator_completed_color, indicatorCompletedColor)
                indicatorStrokeWidth =
                    typedArray.getDimension(R.styleable.HorizontalStepView_indicator_stroke_width, indicatorStrokeWidth)

                lineHeight = typedArray.getDimension(R.styleable.HorizontalStepView_line_height, lineHeight)
                lineMarginHorizontal = typedArray.getDimension(R.styleable.HorizontalStepView_line_margin_hor, lineMarginHorizontal)
                lineColor = typedArray.getColor(R.styleable.HorizontalStepView_line_color, lineColor)
                lineActiveColor = typedArray.getColor(R.styleable.HorizontalStepView_line_active_color, lineActiveColor)
                lineCompletedColor =
                    typedArray.getColor(R.styleable.HorizontalStepView_line_completed_color, lineCompletedColor)

                backgroundColor = typedArray.getColor(R.styleable.HorizontalStepView_background_color, backgroundColor)
                cornerRadius = typedArray.getDimension(R.styleable.HorizontalStepView_corner_radius, cornerRadius)
                paddingHorizontal = typedArray.getDimension(R.styleable.HorizontalStepView_padding_horizontal, paddingHorizontal)
                paddingVertical = typedArray.getDimension(R.styleable.HorizontalStepView_padding_vertical, paddingVertical)
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle()
        }
        // The view has no size yet, so the itemWidth computed here is not final; onSizeChanged or
        // onDraw recomputes it.
        stepTitles?.let { setSteps(it.toList(), currentStep) }
    }

    private fun setupPaints() {
        textPaint.textSize = config.textSize
        linePaint.strokeWidth = config.lineHeight
        backgroundPaint.color = config.backgroundColor
    }

    /**
     * Width is whatever size the parent offers, while the content height is resolved against the
     * spec, so an EXACTLY height wins and AT_MOST caps it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = calculateDesiredHeight()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun calculateDesiredHeight(): Int {
        // 计算文本高度
        val textBounds = Rect()
        // The bounds of a fixed two-character sample give a text height that does not depend on
        // the actual titles.
        textPaint.getTextBounds("测试", 0, 2, textBounds)
        textHeight = textBounds.height().toFloat()

        // 计算总高度：上边距 + 指示器直径 + 文本间距 + 文本高度 + 下边距
        val indicatorHeight = config.indicatorActiveRadius * 2
        val textAreaHeight = config.textMarginTop + textHeight

        // Example with no view padding: paddingVertical 10, active radius 12, textMarginTop 8 and
        // text height 30 give 20 + 24 + 8 + 30 = 82 px; the active radius is used so the largest
        // circle fits.
        return (config.paddingVertical * 2 + indicatorHeight + textAreaHeight + paddingTop + paddingBottom).toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDimensions()
    }

    private fun calculateDimensions() {
        // Splits the inner width into equal slots: a width of 1080 px, no view padding,
        // paddingHorizontal 20 and four steps give (1080 − 40) / 4 = 260 px per slot.
        itemWidth = if (steps.isNotEmpty()) {
            (width - paddingLeft - paddingRight - config.paddingHorizontal * 2) / steps.size
        } else {
            0f
        }

        // 指示器居中位置
        indicatorCenterY = paddingTop + config.indicatorActiveRadius + config.paddingVertical

        // 文本位置（在指示器下方）
        textBaseY = indicatorCenterY + config.indicatorActiveRadius + config.textMarginTop + textHeight
    }

    /**
     * Nothing is drawn without a size or steps; a non-positive itemWidth means dimensions were
     * computed before layout, so they are refreshed here.
     */
    override fun onDraw(canvas: Canvas) {
        if (width <= 0 || steps.isEmpty()) return
        if (itemWidth <= 0f) calculateDimensions()

        drawBackground(canvas)

        // 先绘制线条，再绘制指示器（指示器在上层）
        if (steps.size > 1) drawLines(canvas)
        drawIndicators(canvas)
        drawTexts(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, config.cornerRadius, config.cornerRadius, backgroundPaint)
    }

    /**
     * The centre x of slot i is the left offset plus i·itemWidth plus half a slot; in the 260 px
     * example, step 1 sits at 20 + 260 + 130 = 410.
     */
    private fun drawIndicators(canvas: Canvas) {
        steps.forEachIndexed { index, step ->
            val centerX = paddingLeft + config.paddingHorizontal + itemWidth * index + itemWidth / 2

            // 绘制指示器
            indicatorPaint.color = step.getIndicatorColor(config)
            val radius = step.getIndicatorRadius(config)
            canvas.drawCircle(centerX, indicatorCenterY, radius, indicatorPaint)


            // 绘制激活状态的外圈
            if (step.isActive) {
                // The active step gets a white ring, inset by half its stroke plus dp2px(1), and
                // then a thin ring in the active colour. The style goes back to FILL afterwards
                // because the same Paint draws the next step's filled circle.
                indicatorPaint.color = Color.WHITE
                indicatorPaint.style = Paint.Style.STROKE
                indicatorPaint.strokeWidth = config.indicatorStrokeWidth
                canvas.drawCircle(
                    centerX,
                    indicatorCenterY,
                    radius - config.indicatorStrokeWidth / 2 - dp2px(1),
                    indicatorPaint
                )
                indicatorPaint.color = config.indicatorActiveColor
                indicatorPaint.strokeWidth = dp2px(1) / 2f
                canvas.drawCircle(centerX, indicatorCenterY, radius - dp2px(1), indicatorPaint)
                indicatorPaint.style = Paint.Style.FILL
            }
        }
    }

    /**
     * Draws one line per gap, from the centre of slot i to the centre of slot i+1, shortened by
     * lineMarginHorizontal at each end; gaps before currentStep use the completed colour.
     */
    private fun drawLines(canvas: Canvas) {
        for (i in 0 until steps.size - 1) {
            val startX = paddingLeft + config.paddingHorizontal + itemWidth * i + itemWidth / 2
            val endX = startX + itemWidth
            linePaint.color = when {
                i < currentStep -> config.lineCompletedColor
                i == currentStep -> config.lineColor
                else -> config.lineColor
            }
            canvas.drawLine(
                startX + config.lineMarginHorizontal,
                indicatorCenterY,
                endX - config.lineMarginHorizontal,
                indicatorCenterY,
                linePaint
            )
        }
    }

    /**
     * Titles are centred on their slot because textPaint aligns CENTER, and all of them share the
     * baseline textBaseY.
     */
    private fun drawTexts(canvas: Canvas) {
        steps.forEachIndexed { index, step ->
            val centerX = paddingLeft + config.paddingHorizontal + itemWidth * index + itemWidth / 2
            textPaint.color = step.getTextColor(config)
            canvas.drawText(step.title, centerX, textBaseY, textPaint)
        }
    }

    /**
     * Only text size, line width and background colour are copied into paints here; cached
     * positions and the measured height are recomputed from the new config.
     */
    fun setConfig(newConfig: StepConfig) {
        this.config = newConfig
        setupPaints()
        // Called for its side effect of refreshing textHeight with the new text size before
        // positions are recomputed.
        calculateDesiredHeight()
        calculateDimensions()
        requestLayout()
        invalidate()
    }

    fun setSteps(stepTitles: List<String>, currentStep: Int) {
        // maxOf keeps the range valid for an empty list, where coerceIn(0, -1) would throw.
        this.currentStep = currentStep.coerceIn(0, maxOf(stepTitles.size - 1, 0))
        // A step whose index is below the currentStep value passed in is marked completed, and the
        // one equal to it is marked active.
        steps = stepTitles.mapIndexed { index, title ->
            StepItem(title, index < currentStep, index == currentStep)
        }
        calculateDimensions()
        // Layout and redraw are posted to the message queue, so they run after the current call
        // returns, including when setSteps is called from the constructor.
        post {
            requestLayout()
            invalidate()
        }
    }
}
