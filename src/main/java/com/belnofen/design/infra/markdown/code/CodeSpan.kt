/*
 * Spannable holder appended once per code block, carrying the language, the highlighted text and
 * whether spacing is wanted above or below.
 */
package com.belnofen.design.infra.markdown.code

import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString

class CodeSpan : SpannableStringBuilder() {
    var lang: String = ""
    var composeCode: AnnotatedString = AnnotatedString("")
    var spannedCode: CharSequence = ""
    var topSpan: Boolean = false
    var bottomSpan: Boolean = false
}
