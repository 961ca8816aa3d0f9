/*
 * Shows an alert dialog whose body is drawn with Compose inside a platform dialog window. Callers
 * fill a TIAlertDialog.Builder with an optional title, message, custom composable content and
 * buttons, then call build(), which hands the builder to the dialog constructor. The constructor
 * hosts a ComposeView and passes both the dialog and the builder to HYAlertDialogScreen. That
 * screen reads the builder's fields while composing and draws at most the first two buttons
 * through DialogButton, giving each click handler the dialog so it can dismiss it. A button's
 * enabled flag is a MutableState, so flipping it after show() fades the button and gates its
 * clicks without rebuilding anything.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belnofen.design.infra.base.ui.compose.theme.TITheme

/**
 * Platform dialog whose whole view is one ComposeView; it keeps the builder as a public property,
 * and the screen reads every setting from it.
 */
class TIAlertDialog(
    val builder: Builder,
) : ComponentDialog(builder.context) {

    init {
        // The ComposeView becomes the dialog's content view before setContent runs, so the
        // composition is attached to the dialog's window.
        val composeView = ComposeView(context)
        setContentView(composeView)
        // A cancel listener is installed only when a callback was given; Android calls it on back
        // press, on an allowed outside tap and on cancel(), but not on a plain dismiss().
        builder.onCancelBack?.let { callback ->
            setOnCancelListener { callback() }
        }
        // The builder defaults to true, so outside taps cancel the dialog unless the caller turns
        // this off.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // A transparent window background lets the rounded frame drawn by the screen show without
        // the default dialog panel behind it.
        window?.setBackgroundDrawableResource(R.color.color_transparent)
        // Builder fields are plain properties, not Compose state, so changing them after show()
        // does not trigger a redraw.
        composeView.setContent {
            HYAlertDialogScreen(this, builder)
        }
    }

    /**
     * Fluent builder: each setter stores its value and returns the same instance so calls chain;
     * nothing is validated, and a null title or message simply leaves that text out.
     */
    class Builder(
        val context: Context
    ) {
        var title: String? = null
        var message: String? = null
        /**
         * Drawn between the message and the button row.
         */
        var content: @Composable () -> Unit = { }
        var textAlign: TextAlign = TextAlign.Center
        var canceledOnTouchOutside: Boolean = true
        var onCancelBack: (() -> Unit)? = null
        /**
         * Buttons in insertion order; the screen draws index 0 on the left, index 1 on the right,
         * and no entries past index 1.
         */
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
         * A null textColor or backgroundColor falls back to a default chosen by the screen, and
         * backgroundBrush is read only for the first of two or more buttons. The default enabled
         * is a fresh MutableState for each call, so keep your own instance if you want to toggle
         * the button later.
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
                    color = textColor,
                    bgColor = backgroundColor,
                    brush = backgroundBrush,
                    enabled = enabled,
                    onClick = onClick,
                )
            )
            return this
        }

        /**
         * Only constructs the dialog; the caller still has to call show(). Dialogs built from the
         * same builder share its items list.
         */
        fun build(): TIAlertDialog {
            return TIAlertDialog(this)
        }
    }
}

/**
 * Draws a fixed 115 by 35 dp pill button; a non-null brush is painted instead of bgColor, and a
 * disabled button is drawn at 30% opacity.
 */
@Composable
fun DialogButton(
    text: String,
    brush: Brush? = null,
    bgColor: Color = Color(0xFFCAB1FF),
    textColor: Color = Color.White,
    enabled: MutableState<Boolean> = mutableStateOf(true),
    onClick: () -> Unit = {},
) {
    val background = if (brush != null) {
        Modifier.background(
            brush,
            shape = RoundedCornerShape(18.dp)
        )
    } else {
        Modifier.background(bgColor, RoundedCornerShape(18.dp))
    }
    // Alpha comes first so background and text fade together, and clip sits before clickable so
    // the press ripple stays inside the rounded shape. The clickable itself stays active; only the
    // guard inside decides whether onClick runs.
    Box(
        modifier = Modifier
            .alpha(if (enabled.value) 1f else 0.3f)
            .then(background)
            .size(width = 115.dp, height = 35.dp)
            .clip(RoundedCornerShape(18.dp))
            .clickable {
                // Clicks are ignored while the button is disabled
                if (enabled.value) {
                    onClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight(500),
        )
    }
}


@Preview
@Composable
internal fun DialogButtonPreview() {
    DialogButton(text = "确定")
}

/**
 * Layered frame: an outer translucent box with a white 1 dp border and 5 dp padding wraps an inner
 * white box that holds a centered column of title, message, custom content and buttons.
 */
@Composable
internal fun HYAlertDialogScreen(
    dialog: TIAlertDialog,
    builder: TIAlertDialog.Builder,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 290.dp)
            .clip(RoundedCornerShape(22.dp)) // 裁剪成圆角矩形
            .background(Color(0x34F8F7F9)) // 设置背景色或形状
            .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(22.dp)) // 添加边框
            .padding(5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(22.dp)) // 裁剪成圆角矩形
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 20.dp),
            ) {
                // The 15 dp spacer belongs to the message branch, so a message still gets its top
                // gap when there is no title.
                builder.title?.let {
                    Text(
                        it,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        color = TITheme.colors.textSecondMainColor,
                        textAlign = TextAlign.Center
                    )
                }
                builder.message?.let {
                    Spacer(modifier = Modifier.height(15.dp))
                    // Only the message follows builder.textAlign; the title is always centered.
                    Text(
                        it,
                        modifier = Modifier.padding(horizontal = 17.dp),
                        color = TITheme.colors.textSecondMainColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        textAlign = builder.textAlign
                    )
                }
                if (builder.content != {}) {
                    builder.content()
                }
                // The button row and its 20 dp gap appear only when at least one button was added.
                if (builder.items.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A lone button always gets the fixed two-color gradient, which
                        // DialogButton paints in place of bgColor; the text still falls back to
                        // white.
                        if (builder.items.size == 1) {
                            val item = builder.items[0]
                            DialogButton(
                                item.text,
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0xFFBC79FF),
                                        Color(0xFF8668F9),
                                    )
                                ),
                                bgColor = item.bgColor ?: Color(0xFF8668F9),
                                textColor = item.color ?: Color.White,
                                enabled = item.enabled,
                                onClick = { builder.items[0].onClick(dialog) }
                            )
                        } else {
                            // With two or more items, the first button uses the caller's brush if
                            // there is one, otherwise its bgColor or a default fill.
                            val item1 = builder.items[0]
                            DialogButton(
                                item1.text,
                                brush = item1.brush,
                                bgColor = item1.bgColor ?: Color(0xFFCAB1FF),
                                textColor = item1.color ?: Color.White,
                                enabled = item1.enabled,
                                onClick = { builder.items[0].onClick(dialog) }
                            )

                            Spacer(modifier = Modifier.width(10.dp))
                            val item2 = builder.items[1]
                            // The second button also always gets a gradient, starting at pixel
                            // offset (10, -30), just above its top edge, and running to the
                            // gradient's default end.
                            DialogButton(
                                item2.text,
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0xFFBC79FF),
                                        Color(0xFF8668F9),
                                    ),
                                    start = Offset(10f, -30f)
                                ),
                                bgColor = item2.bgColor ?: Color(0xFFF3F3F3),
                                textColor = item2.color ?: Color.White,
                                enabled = item2.enabled,
                                onClick = { builder.items[1].onClick(dialog) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a two-button dialog with the current context and shows it as a real window while
 * composing.
 */
@Preview
@Composable
fun HYAlertDialogScreenPreview() {
    val context = LocalContext.current
    TIAlertDialog.Builder(context)
        .setTitle("标题")
        .setMessage("同意授权官方显示该内容至发现页，如被显示，则会公开你的头像与昵称")
        .addButton(
            "确定",
            onClick = { }
        )
        .addButton(
            "取消",
            onClick = { }
        ).build().show()
}
