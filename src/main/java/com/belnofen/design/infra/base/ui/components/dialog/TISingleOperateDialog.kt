/*
 * Shows a dialog with an optional title, message and custom composable content, plus a single
 * action button. The Builder collects these fields, and build() passes them to a dialog that hosts
 * a Compose screen inside a ComposeView. HYSingleOperateDialogScreen reads the builder in a fixed
 * order: title, message, content, then button. SingleDialogButton draws that button. The button's
 * click runs the caller's action and then dismisses the dialog, so callers set every field through
 * the builder before build().
 */
package com.belnofen.design.infra.base.ui.components.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belnofen.design.infra.base.ui.compose.theme.TITheme

class TISingleOperateDialog private constructor(
    context: Context,
    private val builder: Builder
) : TIDialog(context) {
    /**
     * Created with the dialog's context and installed as the content view in init; the screen
     * receives this dialog so that a button click can dismiss it.
     */
    private var composeView: ComposeView = ComposeView(context)

    init {
        setContentView(composeView)

        composeView.setContent {
            HYSingleOperateDialogScreen(this, builder)
        }
    }

    /**
     * Each setter stores one value and returns the same builder, so calls can be chained before
     * build().
     */
    class Builder(private val context: Context) {
        var title: String? = null
            private set
        var message: String? = null
            private set
        /**
         * Defaults to an empty lambda, so the screen always has something to invoke even when no
         * content was set.
         */
        var content: @Composable () -> Unit = {}
            private set
        /**
         * Holds a single button; calling addButton twice keeps only the last one.
         */
        var item: HYSingleDialogItem? = null
            private set

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setContent(content: @Composable () -> Unit): Builder {
            this.content = content
            return this
        }

        fun addButton(
            text: String,
            bgColor: Color? = null,
            color: Color? = null,
            modifier: Modifier? = null,
            confirmAction: (dialog: TISingleOperateDialog) -> Unit
        ): Builder {
            // The stored click handler runs confirmAction before dismiss(); if confirmAction
            // throws, dismiss() is never reached and the dialog stays open.
            this.item = HYSingleDialogItem(text, color = color, bgColor = bgColor, modifier = modifier) { dialog ->
                dialog.invokeClickAction {
                    confirmAction.invoke(dialog)
                    dialog.dismiss()
                }
            }

            return this
        }

        fun build(): TISingleOperateDialog {
            return TISingleOperateDialog(context, this)
        }
    }

    /**
     * Runs the given function immediately on the calling thread, with no extra handling around it.
     */
    private fun invokeClickAction(function: () -> Unit) {
        function()
    }
}

@Preview
@Composable
fun HYSingleDialogScreenPreview() {
    // The modifier passed here replaces SingleDialogButton's default size and background, so the
    // gradient, height and rounded shape all come from this chain.
    TISingleOperateDialog.Builder(LocalContext.current).setTitle("标题").setMessage("同意授权官方显示该内容，如被显示，则会公开你的头像与昵称")
        .addButton("确定", modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(horizontal = 17.dp)
            .background(
                brush = Brush.linearGradient(
                    listOf(Color(0xff04d46f), Color(0xff1cc9fe))
                ), RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))) {

        }.build().show()
}

@Composable
fun HYSingleOperateDialogScreen(
    dialog: TISingleOperateDialog,
    builder: TISingleOperateDialog.Builder
) {
    // With widthIn first, the card takes the full width up to 330dp and no wider.
    Box(
        Modifier
            .widthIn(max = 330.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The column centres each child horizontally, and the 24dp vertical padding frames the
        // stack inside the 16dp-rounded white card.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val title = builder.title
            if (title != null) {
                Text(
                    title,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = TITheme.colors.fontMain,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            }
            // The 16dp spacer appears only when a message is set, so a dialog with only a title
            // leaves no gap.
            builder.message?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    it, modifier = Modifier.padding(horizontal = 12.dp),
                    color = TITheme.colors.textSecondMainColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            }

            val view = builder.content
            // The check compares the stored lambda with a freshly created one. Lambdas compare by
            // reference, so the condition holds even for the default; that default simply draws
            // nothing.
            if (view != {}) {
                builder.content()
            }

            // A null bgColor falls back to light grey and a null color to near-black, matching
            // SingleDialogButton's own defaults.
            builder.item?.let {
                Spacer(modifier = Modifier.height(24.dp))
                val text = it.text
                val bgColor = it.bgColor ?: Color(0xfff3f3f3)
                val color = it.color ?: Color(0xff181818)
                // May be null; SingleDialogButton treats a null modifier as a request for its
                // built-in styling.
                val modifier = it.modifier
                SingleDialogButton(text, modifier, bgColor, color, onClick = {
                    it.onClick.invoke(dialog)
                })
            }
        }

    }
}

@Composable
fun SingleDialogButton(
    text: String,
    modifier: Modifier? = null,
    bgColor: Color = Color(0xfff3f3f3),
    color: Color = Color(0xff181818),
    onClick: () -> Unit = {}
) {
    // With a caller modifier, only clickable is appended, so bgColor is not drawn and the size
    // comes from the caller. Without one, the button is a 148x40dp box with an 8dp-rounded bgColor
    // background.
    Box(contentAlignment = Alignment.Center, modifier = modifier?.clickable { onClick.invoke() }
        ?: Modifier
            .background(
                (bgColor
                ), RoundedCornerShape(8.dp)
            )
            .size(148.dp, 40.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick.invoke() }) {
        Text(
            text,
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight(400)
        )
    }
}
