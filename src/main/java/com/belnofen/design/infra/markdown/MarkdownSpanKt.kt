/*
 * Joins MarkdownSpan pieces in list order into one SpannableStringBuilder; an empty list yields
 * empty text.
 */
package com.belnofen.design.infra.markdown

import android.text.SpannableStringBuilder

fun List<MarkdownSpan>.toCharSequence(): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder()
    this.forEach {
        spannableStringBuilder.append(it.charSequence)
    }
    return spannableStringBuilder
}
