/*
 * Extension helpers that add or remove a trailing cursor marker, a CursorDrawableSpan, at the end
 * of spanned text. Both look only at the last four characters, so a cursor span elsewhere in the
 * text is neither detected nor removed.
 */
@file:JvmName("MarkdownViewKt")

package com.belnofen.design.infra.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned

import com.belnofen.design.infra.markdown.span.CursorDrawableSpan

fun SpannableStringBuilder.addCursorSpan(cursorDrawableSpan: CursorDrawableSpan) {
    if (isNotEmpty()) {
        var index = length
        // A cursor span already within the last four characters prevents a second one. Example:
        // for "ab" a space is appended and the span covers index 2, the space; for "ab\n" the
        // index drops to 2, so the span covers the newline and the space lands at index 3.
        if (getSpans(maxOf(0, length - 4), length, CursorDrawableSpan::class.java).isEmpty()) {
            if (this[(length - 1)] == '\n') {
                index = maxOf(0, index - 1)
            }
            append(" ")
            setSpan(cursorDrawableSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

fun SpannableStringBuilder.removeCursorSpan(){
    // Only the spans are removed; the space appended by addCursorSpan stays in the text.
    if (isNotEmpty()) {
        val cursorDrawableSpans =
            getSpans(maxOf(0, length - 4), length, CursorDrawableSpan::class.java)
        if (cursorDrawableSpans.isNotEmpty()) {
            cursorDrawableSpans.forEach { removeSpan(it) }
        }
    }
}

fun CharSequence.removeCursorSpan(): CharSequence {
    if (isNotEmpty()) {
        // Copies the text into a new builder, so the caller's sequence is left as it was; empty
        // input is returned unchanged.
        val builder = SpannableStringBuilder(this)
        builder.removeCursorSpan()
        return builder
    }
    return this
}

fun CharSequence.addCursorSpan(cursorDrawableSpan: CursorDrawableSpan): CharSequence {
    if (isNotEmpty()) {
        val builder = SpannableStringBuilder(this)
        builder.addCursorSpan(cursorDrawableSpan)
        return builder
    }
    return this
}
