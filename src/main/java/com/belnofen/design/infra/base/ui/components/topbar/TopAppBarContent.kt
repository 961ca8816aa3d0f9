/*
 * Wraps the top app bar layout with a clip and a bottom divider, then hands the bar height in
 * pixels, the title colour and the navigation, title and action slots to TopAppBarLayout. Theme
 * colours are read during composition and captured by the draw lambda.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.belnofen.design.infra.base.ui.compose.theme.TITheme

// Draws the bottom divider line unless the bar background is transparent.
private fun drawDivider(backgroundColor: Color, dividerColor: Color, drawScope: DrawScope) {
    if (backgroundColor == Color.Transparent) {
        return
    }
    val strokeWidth = drawScope.density * TopAppBarBottomLineHeight.value
    // The stroke is centred on lineY, so raising it by half a stroke keeps the whole line inside
    // the clipped bounds; a 3px stroke on a 150px bar sits at y 148.5 and covers 147 to 150.
    val lineY = drawScope.size.height - strokeWidth / 2
    drawScope.drawLine(
        color = dividerColor,
        start = Offset(0.0f, lineY),
        end = Offset(drawScope.size.width, lineY),
        strokeWidth = strokeWidth
    )
}

@Composable
internal fun TopAppBarContent(
    backgroundColor: Color,
    height: Dp,
    titleTextStyle: TextStyle,
    isTitleInCenter: Boolean,
    horizontalPadding: Dp,
    navigationRaw: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actionRow: @Composable () -> Unit
) {
    val dividerColor = TITheme.colors.divider
    val modifierD = Modifier
        .clipToBounds()
        .drawBehind { drawDivider(backgroundColor, dividerColor, this) }
    val fontTitleColor = TITheme.colors.fontTitle
    // The Dp height becomes pixels here, using the current density.
    TopAppBarLayout(
        modifierD,
        with(LocalDensity.current) { height.toPx() },
        fontTitleColor,
        titleTextStyle,
        isTitleInCenter,
        horizontalPadding,
        navigationRaw,
        title,
        actionRow
    )
}
