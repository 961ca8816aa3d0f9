/*
 * Hosts a platform TextView inside Compose and renders the given text through the shared Markdown
 * instance. The factory builds the view once with size, line height and theme color. The update
 * block runs again on recomposition, replacing the text and rendering markdown again, so the
 * output follows the latest sequence.
 */
package com.belnofen.design.infra.markdown.view

import android.os.Build
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.Markdown

/**
 * Only the factory applies size and color; update swaps the text and applies markdown again.
 */
@Composable
fun TextMarkdown(modifier: Modifier = Modifier, sequence: CharSequence) {
    AndroidView(
        factory = { context ->
            TextView(context).apply {

                setTextSize(18f)
                // The lineHeight setter is only applied on API 28 and above; older devices keep
                // the TextView's default spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lineHeight = dp2px(27)
                }
                setTextColor(TITheme.colors().textMainColor.toArgb())
                text = sequence

                // Markdown rendering happens only on API 26 and above; below that the plain
                // sequence is shown as is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    toMarkDown()
                }
            }
        },
        modifier = modifier,
        update = {
            it.text = sequence
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.toMarkDown()
            }
        })
}

/** Shows the TextView's current text rendered as markdown. */
fun TextView.toMarkDown() {
    // The text is flattened with toString before parsing, so any spans already on it are dropped.
    Markdown.get.setParsedMarkdown(this, Markdown.get.toMarkdown(text.toString()))
}
