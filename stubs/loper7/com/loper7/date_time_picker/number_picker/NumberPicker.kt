// Stand-in for loper7 DateTimePicker (com.github.loper7:DateTimePicker, JitPack only): a wheel of numbers.
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.util.AttributeSet

open class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs) {

    fun interface OnValueChangeListener {
        fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int)
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        super.setOnValueChangedListener(listener?.let { l -> android.widget.NumberPicker.OnValueChangeListener { _, o, n -> l.onValueChange(this, o, n) } })
    }
}
