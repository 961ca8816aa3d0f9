/*
 * Keeps the item strings, the selected index and a temporary drag offset in pixels. Measuring
 * sizes the view to the widest item plus padding, and to 2·offset+1 rows, each textSize ×
 * lineSpaceMultiplier tall. Drawing centres the selected item on the view's middle, shifted by the
 * drag offset, and wraps items around when cycling is enabled. Touch changes only the drag offset
 * until release. Then the offset is rounded to whole rows and applied to the index, and the
 * listener hears about it only if the index changed. The setters never call the listener.
 */
package com.belnofen.design.infra.base.ui.components.wheelpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel of text items: [offset] items above and below the selected one, which sits between two divider
 * lines. Dragging scrolls it; on release it settles on the nearest item.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        const val TEXT_COLOR_NORMAL = 0xFFBBBBBB.toInt()
        const val TEXT_COLOR_FOCUS = 0xFF0288CE.toInt()
        const val LINE_SPACE_MULTIPLIER = 2.0f
        const val ITEM_OFF_SET = 3
    }

    /** The lines around the selected item. */
    class DividerConfig {
        var visible = true
        var color = 0xFFE8E8E8.toInt()
        var thick = 1f
        /**
         * The fraction of the width left empty at each end of a divider: 0.1 on a 300px view
         * insets 30px on each side.
         */
        var ratio = 0f
    }

    fun interface OnItemSelectListener {
        fun onSelected(index: Int)
    }

    private val items = ArrayList<String>()
    private var selectedIndex = 0
    private var offset = ITEM_OFF_SET
    private var lineSpaceMultiplier = LINE_SPACE_MULTIPLIER
    /**
     * A negative value means the text size is used as the horizontal padding in onMeasure.
     */
    private var textPadding = -1
    private var textColorNormal = TEXT_COLOR_NORMAL
    private var textColorFocus = TEXT_COLOR_FOCUS
    /**
     * True means the wheel does not wrap, and the selection stops at the ends.
     */
    private var cycleDisable = true
    private var useWeight = true
    private var textSizeAutoFit = true
    private var dividerConfig = DividerConfig()
    private var listener: OnItemSelectListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var dragDy = 0f
    private var lastY = 0f

    init { setTextSize(16) }

    fun setItems(list: List<String>?, selected: String? = null) {
        items.clear()
        list?.let { items.addAll(it) }
        // indexOf gives -1 for a missing or null selection, which becomes the first item.
        selectedIndex = items.indexOf(selected).coerceAtLeast(0)
        requestLayout(); invalidate()
    }

    /**
     * Loads the list, then clamps the index: index 10 on five items selects 4. On an empty list
     * the index stays 0.
     */
    fun setItems(list: List<String>?, index: Int) {
        setItems(list, null)
        setSelectedIndex(index)
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        // With no items, the index is left as it is.
        if (items.isEmpty()) return
        selectedIndex = index.coerceIn(0, items.size - 1)
        invalidate()
    }

    fun setOnItemSelectListener(l: OnItemSelectListener?) { listener = l }
    fun setLineSpaceMultiplier(m: Float) { lineSpaceMultiplier = m; requestLayout() }
    fun setTextPadding(padding: Int) { textPadding = padding }
    /**
     * Converts sp to pixels. Row height follows the text size, so a new layout is requested.
     */
    fun setTextSize(sp: Int) { paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics); requestLayout() }
    fun setTypeface(typeface: Typeface?) { paint.typeface = typeface }
    fun setTextColor(normal: Int, focus: Int) { textColorNormal = normal; textColorFocus = focus; invalidate() }
    /**
     * null hides the dividers.
     */
    fun setDividerConfig(config: DividerConfig?) { dividerConfig = config ?: DividerConfig().apply { visible = false }; invalidate() }
    /**
     * Limited to 1 to 5 rows on each side of the selection.
     */
    fun setOffset(offset: Int) { this.offset = offset.coerceIn(1, 5); requestLayout() }
    fun setCycleDisable(disable: Boolean) { cycleDisable = disable }
    fun setUseWeight(use: Boolean) { useWeight = use }
    fun setTextSizeAutoFit(fit: Boolean) { textSizeAutoFit = fit }

    /**
     * 16sp at density 2 gives 32px text and, with multiplier 2, 64px rows.
     */
    private val itemHeight: Float get() = paint.textSize * lineSpaceMultiplier

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widest = items.maxOfOrNull { paint.measureText(it) } ?: 0f
        // By default the padding equals the text size on each side.
        val pad = if (textPadding >= 0) textPadding else (paint.textSize).toInt()
        val w = resolveSize((widest + pad * 2).toInt() + paddingLeft + paddingRight, widthMeasureSpec)
        // With offset 3 and 64px rows that is 7 rows, or 448px plus the vertical padding, unless
        // the spec says otherwise.
        val h = resolveSize((itemHeight * (offset * 2 + 1)).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        val ih = itemHeight
        if (dividerConfig.visible) {
            paint.color = dividerConfig.color
            paint.strokeWidth = dividerConfig.thick
            val inset = width * dividerConfig.ratio
            // The dividers lie half a row above and below the centre, around the selected row.
            canvas.drawLine(inset, cy - ih / 2, width - inset, cy - ih / 2, paint)
            canvas.drawLine(inset, cy + ih / 2, width - inset, cy + ih / 2, paint)
        }
        if (items.isEmpty()) return
        val fm = paint.fontMetrics
        // shift counts the whole rows dragged, so the loop still covers the rows on screen after a
        // long drag. dragDy -130 with 64px rows gives shift 2.
        val shift = -(dragDy / ih).toInt()
        // One extra row on each side, so rows sliding in during a drag are drawn.
        for (k in shift - offset - 1..shift + offset + 1) {
            var i = selectedIndex + k
            // Wraps into range even for negative values: -1 with 5 items becomes 4.
            if (!cycleDisable) i = ((i % items.size) + items.size) % items.size
            if (i !in items.indices) continue
            // Row k is drawn k rows below the centre, plus the drag offset.
            val y = cy + k * ih + dragDy
            // Whichever row lies within half a row of the centre gets the focus colour, so the
            // highlight moves during a drag.
            paint.color = if (abs(y - cy) < ih / 2) textColorFocus else textColorNormal
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(items[i], width / 2f, y - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Stops the parent from scrolling while the wheel is dragged.
            MotionEvent.ACTION_DOWN -> { lastY = event.y; parent?.requestDisallowInterceptTouchEvent(true) }
            MotionEvent.ACTION_MOVE -> { dragDy += event.y - lastY; lastY = event.y; invalidate() }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Dragging up, a negative offset, moves forward in the list, rounded to the
                // nearest row: -100 with 64px rows gives 2 steps.
                val steps = -(dragDy / itemHeight).roundToInt()
                dragDy = 0f
                var target = selectedIndex + steps
                // Without cycling, or with no items, the target is clamped to 0..size-1 (0 when
                // empty). With cycling it wraps: 4 plus 3 on 5 items gives 2.
                target = if (cycleDisable || items.isEmpty()) target.coerceIn(0, (items.size - 1).coerceAtLeast(0))
                else ((target % items.size) + items.size) % items.size
                val changed = target != selectedIndex
                selectedIndex = target
                invalidate()
                // The listener is called after the state is updated, and only on a real change.
                if (changed) listener?.onSelected(selectedIndex)
            }
        }
        return true
    }
}
