/*
 * Holds one top bar action: its icon, label, end margin, an observable enabled flag, and plain or
 * position-aware click callbacks.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

open class ActionItem(
    val icon: Int = 0,
    var name: String = "",
    var marginEnd: Int = 24,
    var enableStatus: MutableState<Boolean> = mutableStateOf(true),
    val onClick: () -> Unit = {},
    val onClickWithPos: (Float, Float) -> Unit = { _, _ -> }
)
