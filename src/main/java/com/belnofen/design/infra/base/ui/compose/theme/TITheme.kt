package com.belnofen.design.infra.base.ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

/** Wraps Compose content in the app's colours (and Material 3 defaults). */
@Composable
fun TITheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalTIColors provides defaultColors()) {
        MaterialTheme(content = content)
    }
}

object TITheme {
    /** The colours of the enclosing [TITheme]. */
    val colors: TIColors
        @Composable @ReadOnlyComposable get() = LocalTIColors.current

    /** The app's colours outside composition (for classic views). */
    fun colors(): TIColors = defaultColors()
}
