/*
 * Shows a Table in Compose by wrapping the view-based TableView in AndroidView, inside a
 * horizontally scrolling row so wide tables can be scrolled sideways. The inner composable builds
 * the view once and re-renders it through the update callback.
 */
package com.belnofen.design.infra.markdown.view

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belnofen.design.infra.markdown.TableView
import com.belnofen.design.infra.markdown.table.Table

@Composable
fun TableMarkdown(modifier: Modifier = Modifier, table: Table) {
    val scrollState = rememberScrollState()
    // The row starts 56dp in and ends with a 24dp spacer, so the last column keeps a gap when
    // scrolled fully right.
    Row(
        modifier = modifier
            .padding(start = 56.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableMarkdownInner(table = table)
        Spacer(modifier = Modifier.width(24.dp))
    }
}

@Composable
fun TableMarkdownInner(modifier: Modifier = Modifier, table: Table) {
    // Keyed on table, so a new Table instance yields new factory and update lambdas while
    // AndroidView keeps the same TableView and redraws it via update.
    val factory = remember(table) {
        { context: Context ->
            TableView(context).apply {
                render(table)
            }
        }
    }
    val update: (TableView) -> Unit = remember(table) {
        { view: TableView ->
            view.render(table)
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier.padding(vertical = 12.dp),
        update = update
    )
}
