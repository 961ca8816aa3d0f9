/*
 * Shows a permission hint dialog whose Compose content is read from a builder. Callers set the
 * title, message and items on the Builder, then build() passes that same builder to the dialog.
 * The dialog hosts a ComposeView that renders PermissionHintScreen from the builder's fields.
 * These fields are plain properties rather than Compose state, so edits made after the content is
 * composed do not trigger recomposition.
 */
package com.belnofen.design.infra.base.ui.components.dialog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belnofen.design.infra.base.ui.compose.theme.TITheme

/**
 * The builder is kept as it is, not copied, and its context becomes the dialog's context.
 */
class PermissionHintDialog(val builder: Builder) : ComponentDialog(builder.context) {

    class Builder(val context: Context) {
        var message: String? = null
        var title: String? = null
        /**
         * The builder has no method for adding items, so callers append to this list directly; the
         * screen only checks whether the list is empty.
         */
        val items = mutableListOf<HYAlertDialogItem>()

        fun build(): PermissionHintDialog {
            return PermissionHintDialog(this)
        }

        // Chainable variant of the property setter
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        // Chainable variant of the property setter
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
    }

    init {
        val view = ComposeView(context)
        setContentView(view)
        // Clears the window background so that only the composed content is drawn, with no default
        // dialog background behind it.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.setContent {
            // Inside setContent, this refers to the dialog, because the content lambda has no
            // receiver.
            PermissionHintScreen(this, builder)
        }
    }
}

@Composable
fun PermissionHintScreen(dialog: PermissionHintDialog, builder: PermissionHintDialog.Builder) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // With both a title and a message, the title starts 24dp of padding plus the 36dp spacer,
        // which is 60dp, from the top; with no title, the message starts at 24 + 48 = 72dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title skips both the text and its spacer, so missing parts never leave empty
            // gaps.
            builder.title?.also {
                Spacer(Modifier.height(36.dp))
                Text(
                    text = it,
                    fontSize = 22.sp,
                    color = TITheme.colors.fontMain,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                )
            }
            builder.message?.also {
                Spacer(Modifier.height(48.dp))
                Text(
                    text = it,
                    fontSize = 18.sp,
                    color = TITheme.colors.fontDesc,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                )
            }
            // An empty items list leaves out both the 24dp gap and the row.
            if (builder.items.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                }
            }
        }
    }
}

@Composable
@Preview
fun PermissionHintScreenPreview() {
    // Fills the dialog with sample strings through the chainable setters.
    PermissionHintDialog.Builder(LocalContext.current)
        .setTitle("标题")
        .setMessage("内容")
        .build()
        .show()
}
