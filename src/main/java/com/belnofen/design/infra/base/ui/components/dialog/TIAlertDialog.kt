package com.belnofen.design.infra.base.ui.components.dialog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import com.belnofen.design.infra.base.ui.R

class TIAlertDialog(
    val builder: Builder,
) : ComponentDialog(builder.context) {

    /**
     * The cancel listener and touch-outside flag are read once here, so builder changes after
     * build() do not reach them.
     */
    init {
        val composeView = ComposeView(context)
        setContentView(composeView)
        // Only installed when a callback was given. It fires on cancel (back press or outside
        // touch), not on a plain dismiss().
        builder.onCancelBack?.let { callback ->
            setOnCancelListener { callback() }
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // A transparent window background means only what the composable draws is visible.
        window?.setBackgroundDrawableResource(R.color.color_transparent)
        composeView.setContent {
            // The dialog itself is passed down so button callbacks can act on it.
            HYAlertDialogScreen(this, builder)
        }
    }

    class Builder(
        val context: Context
    ) {
        var title: String? = null
        var message: String? = null
        var content: @Composable () -> Unit = { }
        var textAlign: TextAlign = TextAlign.Center
        var canceledOnTouchOutside: Boolean = true
        var onCancelBack: (() -> Unit)? = null
        val items: MutableList<HYAlertDialogItem> = mutableListOf()
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setTextAlign(textAlign: TextAlign): Builder {
            this.textAlign = textAlign
            return this
        }

        fun setContentCompose(content: @Composable () -> Unit): Builder {
            this.content = content
            return this
        }

        fun setOnCancel(callback: () -> Unit): Builder {
            this.onCancelBack = callback
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        /**
         * The default enabled state is a fresh state per call. Pass a shared state to toggle the
         * button while the dialog is showing.
         */
        fun addButton(
            text: String,
            textColor: Color? = null,
            backgroundColor: Color? = null,
            backgroundBrush: Brush? = null,
            enabled: MutableState<Boolean> = mutableStateOf(true),
            onClick: (dialog: TIAlertDialog) -> Unit,
        ): Builder {
            items.add(
                HYAlertDialogItem(
                    text = text,
                    textColor = textColor,
                    backgroundColor = backgroundColor,
                    backgroundBrush = backgroundBrush,
                    enabled = enabled,
                    onClick = onClick,
                    onDialogShow = null,
                )
            )
            return this
        }

        /**
         * This creates the dialog without showing it.
         */
        fun build(): TIAlertDialog {
            return TIAlertDialog(this)
        }
    }
}
