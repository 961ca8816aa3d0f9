/*
 * Draws a top app bar driven by a TopBarViewModel: a spacer as tall as the top inset, then a 56dp
 * bar whose navigation, title and action slots are placed by a custom Layout. TITopAppBarScreen
 * picks the home variant (24sp title, empty navigation slot) or the normal one (title and
 * navigation content, optional centering and side padding), and gives each variant its own pointer
 * handler. PlaceItems turns the view model's right actions into icon or text buttons.
 * TopAppBarLayout measures the side slots first, so the title only gets the width left between
 * them.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belnofen.design.infra.base.ui.compose.clickableX
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.common.utils.dp2px
import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("ContextCastToActivity")
@Composable
fun TITopAppBarScreen(viewModel: TopBarViewModel, custom: @Composable (() -> Unit)? = null) {
    // Safe cast: the result is null when the context is not an Activity, and that null is passed
    // on to the navigation slot.
    val context: Activity? = LocalContext.current as? Activity?
    val density = LocalDensity.current
    // topInset is converted from pixels to Dp so the spacer below can reserve exactly that height
    // above the bar.
    val topInset = with(density) { viewModel.topInset.toDp() }
    // Both branches share the inset spacer and the right actions. They differ in the title, the
    // navigation slot, the centering and padding options, and the pointer handler.
    if (viewModel.isHomeType) {
        Column(
            modifier = Modifier.pointerInput(Unit, remember(viewModel) { homeTopBarPointerHandler(viewModel) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topInset)
            )
            // This call leaves isTitleInCenter and horizontalPadding at their defaults, so the
            // home title is start-aligned with 16dp side padding.
            TopAppBar(
                title = {
                    if (custom == null) {
                        Text(
                            color = getColor(viewModel.darkMode),
                            text = viewModel.title,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    } else {
                        // A custom title replaces the default Text entirely, including its color
                        // and ellipsis handling.
                        custom()
                    }
                },
                backgroundColor = viewModel.backgroundColor,
                navigationIcon = {},
                actions = {
                    PlaceItems(viewModel.darkMode, viewModel.rightActions)
                }
            )
        }
    } else {
        Column(
            modifier = Modifier.pointerInput(Unit, remember(viewModel) { topBarPointerHandler(viewModel) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topInset)
            )
            TopAppBar(
                title = { topAppBarTitle(viewModel, custom) },
                backgroundColor = viewModel.backgroundColor,
                isTitleInCenter = viewModel.titleInCenter,
                horizontalPadding = if (viewModel.horizontalPadding) {
                    TopAppBarHorizontalPadding
                } else {
                    0.dp
                },
                navigationIcon = { topAppBarNavigationIcon(viewModel, context) },
                actions = {
                    PlaceItems(viewModel.darkMode, viewModel.rightActions)
                }
            )
        }
    }
}


@Composable
fun PlaceItems(darkMode: Boolean = false, items: List<ActionItem>, showSpacing: Boolean = false) {
    // Each item becomes either an icon button (nonzero icon) or a text button showing its name,
    // followed by a marginEnd spacer unless it is the last item.
    items.forEachIndexed { index, d ->
        if (showSpacing) {
            // When showSpacing is set, this 12dp gap comes before every item, including the first.
            Spacer(modifier = Modifier.size(12.dp))
        }
        if (d.icon != 0) {
            // Size and window position are filled in only by the ClickableActionItem icon's
            // onGloballyPositioned. For other icon items they stay at zero, so onClickWithPos
            // receives (0, 0).
            val size = remember { mutableStateOf(IntSize.Zero) }
            val position = remember { mutableStateOf(Offset.Zero) }
            // The lambda is rebuilt only when the item changes. It reads the size and position
            // states at click time, so it always sees the latest measurements.
            val onClick = remember(d) {
                {
                    // A disabled item ignores the click, and neither callback runs.
                    if (d.enableStatus.value) {
                        d.onClick()
                        // The reported point is the icon's bottom centre in window coordinates.
                        // For example, x = 100 with width 48 gives 124, and y = 300 with height 72
                        // gives 372. The width is halved with integer division before being added.
                        d.onClickWithPos(
                            position.value.x + size.value.width / 2,
                            position.value.y + size.value.height
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .height(TopAppBarHeight)
                    .clickableX(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                if (d is ClickableActionItem) {
                    // The state object is held so that reading its value below recomposes the icon
                    // when the checked status flips.
                    val checkResult = remember(d) { d.checkStatus }
                    Icon(
                        painter = painterResource(if (checkResult.value) d.icon else d.iconUnChecked),
                        contentDescription = d.name,
                        modifier = Modifier
                            .height(24.dp)
                            .onGloballyPositioned {
                                size.value = it.size
                                position.value = it.positionInWindow()
                            },
                        tint = if (darkMode) {
                            getColor(true)
                        } else if (checkResult.value) {
                            d.iconCheckedColor
                        } else {
                            TITheme.colors().fontMain
                        }
                    )

                } else {
                    Icon(
                        painter = painterResource(d.icon),
                        contentDescription = d.name,
                        modifier = Modifier
                            .size(24.dp)
                            .alpha(
                                if (d.enableStatus.value) {
                                    1f
                                } else {
                                    .3f
                                }
                            ),
                        tint = getColor(darkMode),
                    )
                }
            }
        } else {
            // Text items call onClick without checking enableStatus and never call onClickWithPos.
            val onClick = remember(d) {
                {
                    d.onClick()
                }
            }
            Box(
                modifier = Modifier.height(TopAppBarHeight).clickableX(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Text(color = getColor(darkMode), text = d.name, fontSize = 14.sp)
            }
        }
        // The last item gets no trailing marginEnd spacer, so the actions row ends at the final
        // button.
        if (index != items.size - 1) {
            Spacer(modifier = Modifier.size(d.marginEnd.dp))
        }
    }
}

/**
 * Returns opaque white in dark mode and the theme's main font color otherwise. The bar's title,
 * text actions and plain icons all use it.
 */
fun getColor(darkMode: Boolean): Color {
    if (darkMode) {
        return Color(0xFFFFFFFF)
    }
    return TITheme.colors().fontMain
}

@Composable
@Preview
fun TITopBarPreview() {
    TITopAppBarScreen(TopBarViewModel("标题"))
}


private const val NavigationIconLayoutID: String = "navigationIcon"
private const val TitleLayoutID: String = "title"
private const val ActionsLayoutID: String = "actions"

/**
 * Default side padding, applied as start padding on the navigation slot and end padding on the
 * actions slot.
 */
private val TopAppBarHorizontalPadding: Dp = 16.dp

internal val TopAppBarBottomLineHeight: Dp = .5f.dp
/**
 * Fixed bar height. TopAppBar converts it to pixels for the layout, and PlaceItems uses it as each
 * button's height.
 */
private val TopAppBarHeight: Dp = 56.dp

val topAppBarHeight: Dp
    get() = TopAppBarHeight


@Composable
private fun TopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    backgroundColor: Color = Color.Transparent,
    titleStyle: TextStyle = TextStyle.Default,
    isTitleInCenter: Boolean = false,
    horizontalPadding: Dp = TopAppBarHorizontalPadding,
    navigationIcon: @Composable RowScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    val density = LocalDensity.current
    // The height is passed in pixels because TopAppBarLayout rounds it directly into the layout's
    // height.
    val topAppBarHeightPx: Float = with(density) { TopAppBarHeight.toPx() }

    // The Surface paints the background. The same color is also handed to the layout, which
    // provides it as LocalContentColor to the title and actions.
    Surface(
        // 将传入的 modifier 应用到 Surface
        modifier = modifier,
        color = backgroundColor
    ) {
        // The navigation and action lambdas are wrapped in Rows so their children line up
        // horizontally and are vertically centered within their slot.
        TopAppBarLayout(
            modifier = Modifier,
            heightPx = topAppBarHeightPx,
            color = backgroundColor,
            titleTextStyle = titleStyle,
            isTitleInCenter = isTitleInCenter,
            horizontalPadding = horizontalPadding,
            navigationIcon = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    navigationIcon()
                }
            },
            title = title,
            actions = {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    actions()
                }
            },
        )
    }
}

@Composable
internal fun TopAppBarLayout(
    modifier: Modifier,
    heightPx: Float,
    color: Color,
    titleTextStyle: TextStyle,
    isTitleInCenter: Boolean,
    horizontalPadding: Dp = TopAppBarHorizontalPadding,
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    // The three slots are tagged with layout ids so the measure block can find each one by id
    // rather than by child order.
    Layout(
        {
            Box(
                Modifier
                    .layoutId(NavigationIconLayoutID)
                    .padding(start = horizontalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                navigationIcon()
            }
            Box(Modifier.layoutId(TitleLayoutID), contentAlignment = Alignment.TopStart) {
                CompositionLocalProvider(LocalContentColor provides color) {
                    ProvideTextStyle(value = titleTextStyle) {
                        title()
                    }
                }
            }
            Box(
                Modifier
                    .layoutId(ActionsLayoutID)
                    .padding(end = horizontalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                CompositionLocalProvider(LocalContentColor provides color) {
                    actions()
                }
            }
        },
        modifier = modifier // 仅直接应用传入的 modifier
    ) { measurables, constraints ->
        val layoutWidth = constraints.maxWidth
        // The bar takes the full incoming max width, but its height is always the rounded
        // heightPx, whatever the constraints.
        val layoutHeight = heightPx.roundToInt()
        // Side slots are measured first with minWidth lifted to 0, so they take only the width
        // they need and their widths can be subtracted for the title.
        val navigationIconPlaceable = measurables.first { it.layoutId == NavigationIconLayoutID }
            .measure(constraints.copy(minWidth = 0))
        val actionsPlaceable = measurables.first { it.layoutId == ActionsLayoutID }
            .measure(constraints.copy(minWidth = 0))
        // Under unbounded width the title stays unlimited. Otherwise the side slots and two
        // dp2px(6f) gaps are taken away.
        var titleMaxWidth = Int.MAX_VALUE
        if (constraints.maxWidth != Int.MAX_VALUE) {
            val titleMaxWidthProvider = if (isTitleInCenter) {
                // For a centered title, twice the wider side slot is reserved so the title stays
                // symmetric. With maxWidth 1080, navigation 120, actions 200 and gaps of 18 each,
                // centered gives 1080 - 400 - 36 = 644, while start-aligned gives 1080 - 320 - 36
                // = 724.
                max(navigationIconPlaceable.width, actionsPlaceable.width) * 2
            } else {
                navigationIconPlaceable.width + actionsPlaceable.width
            }
            val resultWidth = constraints.maxWidth - titleMaxWidthProvider - (dp2px(6f) * 2)
            // A negative remainder is clamped to 0 so the title measure never receives an invalid
            // max width.
            titleMaxWidth = if (resultWidth < 0) {
                0
            } else {
                resultWidth.toInt()
            }
        }
        val titlePlaceable = measurables.first { it.layoutId == TitleLayoutID }
            .measure(constraints.copy(minWidth = 0, maxWidth = titleMaxWidth))

        layout(layoutWidth, layoutHeight) {
            // All three slots are vertically centered, so with a 168px bar and a 72px child the
            // child's top is at 48. placeRelative mirrors the x positions in right-to-left
            // layouts.
            navigationIconPlaceable.placeRelative(
                0,
                (layoutHeight - navigationIconPlaceable.height) / 2
            )
            // A centered title is centered across the whole bar, ignoring the side slots. A
            // start-aligned title begins one dp2px(6f) gap after the navigation slot.
            titlePlaceable.placeRelative(
                if (isTitleInCenter) {
                    (layoutWidth - titlePlaceable.width) / 2
                } else {
                    navigationIconPlaceable.width + dp2px(6f).toInt()
                },
                (layoutHeight - titlePlaceable.height) / 2,
            )
            // 保持右对齐
            actionsPlaceable.placeRelative(
                layoutWidth - actionsPlaceable.width,
                (layoutHeight - actionsPlaceable.height) / 2
            )
        }
    }
}

/** The title slot of the bar: [TopBarTitleContent] of this view model. */
@Composable
private fun topAppBarTitle(viewModel: TopBarViewModel, custom: @Composable (() -> Unit)?) {
    // The title content is built once per view model and custom pair, then invoked on every
    // recomposition.
    remember(viewModel, custom) { TopBarTitleContent(viewModel, custom) }()
}

/** The navigation slot of the bar: back icon and left actions; back acts on [activity]. */
@Composable
private fun RowScope.topAppBarNavigationIcon(viewModel: TopBarViewModel, activity: Activity?) {
    // The activity is wrapped in a remembered Ref.ObjectRef that is rebuilt only when the activity
    // changes. The ref is passed to the navigation content.
    val ref = remember(activity) { Ref.ObjectRef<Activity>().apply { element = activity } }
    TopBarNavigationContent(viewModel, ref)
}

/** Double taps on the home bar. */
private fun homeTopBarPointerHandler(viewModel: TopBarViewModel): PointerInputEventHandler = TopBarTapHandlerFirst(viewModel)

/** Double taps on the normal bar. */
private fun topBarPointerHandler(viewModel: TopBarViewModel): PointerInputEventHandler = TopBarTapHandlerThird(viewModel)
