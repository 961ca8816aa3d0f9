/*
 * Compose helpers: a click modifier with no visual feedback, a color-resource lookup with an
 * overridden alpha, and a pressed-state tracker whose release lags by a delay. The three functions
 * are independent and share no state.
 */
@file:JvmName("ComposeKt")

package com.belnofen.design.infra.base.ui.compose

import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.delay

/**
 * The interaction source is created inside this call and not exposed, so callers cannot observe
 * this element's presses.
 */
fun Modifier.clickableX(onClick: () -> Unit) = clickable(
    indication = null,//禁用点击效果
    interactionSource = MutableInteractionSource())
{
    onClick.invoke()
}

/**
 * 获取颜色资源，并提供透明度
 *
 * @param colorRes 颜色资源
 * @param alpha 透明度
 */
@Composable
@ReadOnlyComposable
fun colorResourceAlpha(
    @ColorRes colorRes: Int,
    @IntRange(from = 0, to = 255) alpha: Int
): Color {
    val colorInt = ContextCompat.getColor(LocalContext.current, colorRes)
    // setAlphaComponent replaces the resource's own alpha rather than scaling it, e.g. alpha 128
    // on opaque 0xFFFF0000 gives 0x80FF0000.
    return Color(ColorUtils.setAlphaComponent(colorInt, alpha))
}

/**
 * 收集源中是否被按下，并启用了按下状态
 * 当被触摸的物品松手后，isPressed 状态不会立即变为 false，而是会在延迟 ms 毫秒后才变为 false。
 *
 * @receiver 互动源
 * @param ms 将取消动画推迟 X 毫秒，以避免在取消后立即重新进入时出现闪烁现象。
 */
@Composable
fun InteractionSource.hyCollectIsPressedAsState(ms: Long = 30): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    // Keyed on the receiver, so a different source restarts collection with an empty press list.
    LaunchedEffect(this) {
        // Holds every unreleased press, so overlapping presses keep the state true until the last
        // one ends.
        val pressInteractions = mutableListOf<PressInteraction.Press>()
        this@hyCollectIsPressedAsState.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressInteractions.add(interaction)
                is PressInteraction.Release -> {
                    //如果快速点击的话可能刚按下就被释放就导致没有按下效果，所以要稍微偏移一下，有难度
                    delay(ms)
                    // Collection is suspended during the delay, so the next interaction is handled
                    // only after the ms wait ends.
                    pressInteractions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    delay(ms)
                    pressInteractions.remove(interaction.press)
                }
            }
            // Recomputed after each interaction, including ones that are not press events.
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}
