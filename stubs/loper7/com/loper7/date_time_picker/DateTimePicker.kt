// Stand-in for loper7 DateTimePicker (com.github.loper7:DateTimePicker, JitPack only): year / month / day wheels
// kept within a min and max time.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

open class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val year = NumberPicker(context)
    private val month = NumberPicker(context)
    private val day = NumberPicker(context)
    private var min = 0L
    private var max = Long.MAX_VALUE
    private var listener: ((Long) -> Unit)? = null
    private val calendar = Calendar.getInstance()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        listOf(year, month, day).forEach {
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            it.setOnValueChangedListener(NumberPicker.OnValueChangeListener { _, _, _ -> onPicked() })
        }
        update()
    }

    val millisecond: Long get() = calendar.timeInMillis

    fun setDefaultMillisecond(time: Long) { calendar.timeInMillis = time; update() }
    fun setMinMillisecond(time: Long) { min = time; update() }
    fun setMaxMillisecond(time: Long) { max = if (time <= 0) Long.MAX_VALUE else time; update() }
    /**
     * The argument is ignored in this stub, so the wheels never show unit labels, unlike the
     * library.
     */
    fun showLabel(show: Boolean) {}
    fun setWrapSelectorWheel(wrap: Boolean) = listOf(year, month, day).forEach { it.wrapSelectorWheel = wrap }
    fun setOnDateTimeChangedListener(callback: ((Long) -> Unit)?) { listener = callback }

    private fun onPicked() {
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year.value)
        calendar.set(Calendar.MONTH, month.value - 1)
        calendar.set(Calendar.DAY_OF_MONTH, minOf(day.value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        update()
        listener?.invoke(calendar.timeInMillis)
    }

    /** Clamps the time into [min, max] and sets the wheels' ranges and values from it. */
    private fun update() {
        calendar.timeInMillis = calendar.timeInMillis.coerceIn(min, max)
        val lo = Calendar.getInstance().apply { timeInMillis = min }
        val hi = Calendar.getInstance().apply { timeInMillis = if (max == Long.MAX_VALUE) calendar.timeInMillis + 100L * 365 * 86400000 else max }
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH) + 1
        year.minValue = lo.get(Calendar.YEAR); year.maxValue = hi.get(Calendar.YEAR); year.value = y
        month.minValue = if (y == lo.get(Calendar.YEAR)) lo.get(Calendar.MONTH) + 1 else 1
        month.maxValue = if (y == hi.get(Calendar.YEAR)) hi.get(Calendar.MONTH) + 1 else 12
        month.value = m
        val sameLoMonth = y == lo.get(Calendar.YEAR) && m == lo.get(Calendar.MONTH) + 1
        val sameHiMonth = y == hi.get(Calendar.YEAR) && m == hi.get(Calendar.MONTH) + 1
        day.minValue = if (sameLoMonth) lo.get(Calendar.DAY_OF_MONTH) else 1
        day.maxValue = if (sameHiMonth) hi.get(Calendar.DAY_OF_MONTH) else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        day.value = calendar.get(Calendar.DAY_OF_MONTH)
    }
}
