package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that shows [collapsedLines] lines with an ellipsis and expands to the whole text on a click. */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines = 3
        set(value) { field = value; if (!expanded) maxLines = value }
    var expanded = false
        private set

    init {
        maxLines = collapsedLines
        ellipsize = android.text.TextUtils.TruncateAt.END
        setOnClickListener { if (expanded) collapse() else expand() }
    }

    fun expand() {
        expanded = true
        maxLines = Int.MAX_VALUE
    }

    fun collapse() {
        expanded = false
        maxLines = collapsedLines
    }
}
