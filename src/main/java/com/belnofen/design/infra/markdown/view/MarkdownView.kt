/*
 * Hosts a single ComposeView that draws MarkdownCompose from an observable list of Spanned items,
 * so render and renderEmpty only replace the list contents and Compose redraws.
 */
package com.belnofen.design.infra.markdown.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import com.belnofen.design.infra.markdown.OnCodeCopyListener

class MarkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        init()
    }

    private val spans = mutableStateListOf<Spanned>()

    /**
     * The content lambda reads the spans field when it is composed, not when setContent is called,
     * so it sees the list even though the init block runs before the field initializer.
     */
    private fun init() {
        val composeView = ComposeView(context)
        this.addView(
            composeView, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )
        composeView.setContent {
            MarkdownCompose(spans)
        }
    }

    fun render(spans: List<Spanned>) {
        this.spans.clear()
        this.spans.addAll(spans)
    }

    fun renderEmpty() {
        this.spans.clear()
    }

    fun setOnCodeCopyListener(listener: OnCodeCopyListener) {
    }

    fun setImmersive(value: Boolean) {
    }
}
