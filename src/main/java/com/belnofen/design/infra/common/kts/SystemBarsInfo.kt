/*
 * Holds the status bar height, navigation bar height and system bar insets.
 */
package com.belnofen.design.infra.common.kts

import androidx.core.graphics.Insets

data class SystemBarsInfo(
    var statusBarHeight: Int = 0,
    var navigationBarHeight: Int = 0,
    var systemBars: Insets? = null
)
