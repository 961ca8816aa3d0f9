/*
 * Describes one single-operation dialog entry: its label, optional colors and modifier, and a
 * click callback that receives a TISingleOperateDialog.
 */
package com.belnofen.design.infra.base.ui.components.dialog

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class HYSingleDialogItem(
    val text: String,
    val color: Color? = null,
    val bgColor: Color? = null,
    val modifier: Modifier? = null,
    val onClick: (TISingleOperateDialog) -> Unit,
)
