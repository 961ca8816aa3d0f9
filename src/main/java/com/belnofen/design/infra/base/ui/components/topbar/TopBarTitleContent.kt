/*
 * Draws the top bar's title area from the state held in TopBarViewModel. When the title is shown,
 * it picks one of three layouts: a caller-supplied composable, an icon row with title, status and
 * preview tag, or a plain text title that can fade out at its end. When the title is hidden, only
 * the status text is drawn, with its parentheses removed. The plain text layout also writes back
 * into the view model: text layout reports whether the title overflowed, and that flag then
 * decides whether the fade mask is drawn.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.belnofen.design.infra.base.ui.R

/**
 * TopBar 通用标题绘制组件（TitleContent）
 * 用于渲染标题
 * 支持自定义内容、图标模式、渐变遮罩等
 */
class TopBarTitleContent(
    private val viewModel: TopBarViewModel,
    private val custom: (@Composable () -> Unit)?,
) {

    /**
     * The opt-in is required because GlideImage is marked experimental in Glide's Compose
     * integration.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        // Every visible layout is wrapped in titleAlpha, so an alpha of 0 makes the title
        // invisible while it still takes up layout space.
        if (viewModel.titleShow) {//标题可见时绘制标题，否则只绘制状态
            // A custom block takes priority over showIcon, iconUrl and every other title setting,
            // and it gets no color or font from the view model.
            if (custom != null) {
                Box(
                    modifier = Modifier.alpha(viewModel.titleAlpha),
                    contentAlignment = Alignment.TopStart
                ) {
                    custom()
                }
            } else if (viewModel.showIcon && !viewModel.titleInCenter && viewModel.iconUrl.isNotEmpty()) {
                // Icon mode needs showIcon true, titleInCenter false and a non-empty iconUrl. For
                // example, showIcon with titleInCenter true falls through to the plain text
                // layout.
                Row(
                    modifier = Modifier.alpha(viewModel.titleAlpha),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //图标
                    GlideImage(
                        model = viewModel.iconUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(36.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(R.drawable.ic_placeholder)
                    )
                    // weight(1f, false) lets a long title shrink to leave room for the status and
                    // preview tag, with an ellipsis on its single line, while a short title keeps
                    // its natural width. The size here is fixed at 18 sp instead of titleFontSize.
                    Text(
                        text = viewModel.title,
                        modifier = Modifier.weight(1f, false).padding(start = 8.dp),
                        color = getColor(viewModel.darkMode),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The status gets a leading space and is always drawn in black, whatever
                    // darkMode is.
                    if (viewModel.status.isNotEmpty()) {
                        Text(
                            text = " ${viewModel.status}",
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center
                        )
                    }
                    if (viewModel.showPreview) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .background(Color.White, RoundedCornerShape(3.dp))
                                .padding(start = 6.dp, end = 6.dp, top = 2.dp, bottom = 2.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text("样式预览", color = colorResource(R.color.color_90black), fontSize = 10.sp)
                        }
                    }
                    // A fixed 8 dp gap closes the row after whichever item comes last: the title,
                    // the status or the preview tag.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            } else {
                Box(
                    modifier = Modifier.alpha(viewModel.titleAlpha),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With showFading, overflow clips instead of adding an ellipsis, so the
                    // gradient can fade the cut edge.
                    Text(
                        text = viewModel.title,
                        color = getColor(viewModel.darkMode),
                        fontSize = viewModel.titleFontSize.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = if (viewModel.showFading) TextOverflow.Clip else TextOverflow.Ellipsis,
                        onTextLayout = {
                            if (viewModel.showFading) {
                                // didExceedMaxLines is true when the one-line title did not fit.
                                // Storing it in showFadingMask lets the next composition decide
                                // whether to draw the mask. When showFading is false the flag is
                                // left unchanged, but the check below also requires showFading.
                                viewModel.showFadingMask = it.multiParagraph.didExceedMaxLines
                            }
                        }
                    )
                    if (viewModel.showFading && viewModel.showFadingMask) {
                        // The spacer is drawn after the Text in the Box, so it covers the right
                        // end of the title. The gradient has no offsets, so it runs diagonally
                        // across the 24 dp square, from transparent to opaque white, whatever
                        // darkMode is.
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterEnd)
                                .background(
                                    brush = Brush.linearGradient(listOf(Color(0x00000000), Color(0xFFFFFFFF)))
                                )
                        )
                    }
                }
            }
        } else {
            if (viewModel.status.isNotEmpty()) {
                // With the title hidden, a status of "(3)" is shown as "3", without titleAlpha. An
                // empty status draws nothing at all.
                Text(
                    text = viewModel.status.replace("(", "").replace(")", ""),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
