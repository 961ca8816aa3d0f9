/*
 * Describes one alert dialog button: its label, optional colors or brush, a click callback that
 * receives a TIAlertDialog, and an enabled flag held in Compose state.
 */
package com.belnofen.design.infra.base.ui.components.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class HYAlertDialogItem(
    val text: String,
    val color: Color? = null,
    val bgColor: Color? = null,
    val brush: Brush? = null,
    val enabled: MutableState<Boolean> = mutableStateOf(true),
    val onClick: (TIAlertDialog) -> Unit,
)
