/*
 * Renders a list of parsed Spanned blocks top to bottom in one padded column. Each block goes to
 * the table, code or text composable that matches its runtime type.
 */
package com.belnofen.design.infra.markdown.view

import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belnofen.design.infra.markdown.code.CodeSpan
import com.belnofen.design.infra.markdown.table.Table

@Composable
fun MarkdownCompose(spans: List<Spanned>) {
    Column(
        modifier = Modifier.padding(start = 40.dp, top = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Blocks keep their list order. A span that is neither a Table nor a CodeSpan falls
        // through to TextMarkdown, and an empty list gives an empty column.
        spans.forEach { span ->
            when (span) {
                is Table -> {
                    TableMarkdown(Modifier.padding(), span)
                }

                is CodeSpan -> {
                    // No copy listener is passed, so the code card's copy button does nothing
                    // here.
                    CodeMarkdown(Modifier.padding(end = 24.dp), codeSpan = span)
                }

                else -> {
                    TextMarkdown(Modifier.padding(end = 24.dp), span)
                }
            }
        }
    }
}
