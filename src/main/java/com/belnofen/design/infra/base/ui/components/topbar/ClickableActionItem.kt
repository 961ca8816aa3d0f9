/*
 * Top bar action with a checked state, an unchecked icon and a checked icon color, forwarding the
 * shared fields to ActionItem.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * checkStatus defaults to false and, being MutableState, lets Compose readers recompose when it
 * changes.
 */
class ClickableActionItem(
    icon: Int = 0,
    name: String = "",
    val iconCheckedColor: Color,
    val iconUnChecked: Int = 0,
    var checkStatus: MutableState<Boolean> = mutableStateOf(false),
    marginEnd: Int = 24,
    enableStatus: MutableState<Boolean> = mutableStateOf(true),
    onClickWithPos: (Float, Float) -> Unit = { _, _ -> },
    onClick: () -> Unit = {}
) : ActionItem(
    icon,
    name,
    marginEnd,
    enableStatus,
    onClick,
    onClickWithPos
)
