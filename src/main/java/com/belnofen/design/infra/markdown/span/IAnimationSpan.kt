/*
 * Contract for spans that animate inside a MarkdownTextView and can stop.
 */
package com.belnofen.design.infra.markdown.span

import com.belnofen.design.infra.markdown.view.MarkdownTextView

interface IAnimationSpan {
    fun bind(view: MarkdownTextView)
    fun destroy()
}
