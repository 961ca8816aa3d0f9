package com.belnofen.design.infra.base.ui.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The app's colour set for Compose screens and for views that follow the same palette. */
@Immutable
class TIColors(
    val fontMain: Color,
    val fontTitle: Color,
    val fontDesc: Color,
    val divider: Color,
    val fillNormalColor: Color,
    val fillSecondBackgroundColor: Color,
    val textMainColor: Color,
    val textSecondMainColor: Color,
    val textWhiteColor: Color,
)

fun defaultColors(): TIColors = TIColors(
    fontMain = Color(0xFF1C1D18),
    fontTitle = Color(0xFF1C1D18),
    fontDesc = Color(0xFF8A8B87),
    divider = Color(0xFFE8E8E8),
    fillNormalColor = Color(0xFFF2F2F2),
    fillSecondBackgroundColor = Color(0xFFF5F5F5),
    textMainColor = Color(0xFF1C1D18),
    textSecondMainColor = Color(0xFF646464),
    textWhiteColor = Color(0xFFFFFFFF),
)

val LocalTIColors = staticCompositionLocalOf { defaultColors() }

/** A Compose colour as an Android ARGB int. */
fun Color.toAndroidColor(): Int = toArgb()
