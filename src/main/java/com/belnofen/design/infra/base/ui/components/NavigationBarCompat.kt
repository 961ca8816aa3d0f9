/*
 * Applies a navigation bar color and light or dark icon appearance to a window. The public
 * handleHighVersionNavBar acts only for a non-null window on API 34 and above. It sets the icon
 * appearance through the compat insets controller, lets the window lay out into short-edge display
 * cutouts, and sets the bar color with a transparent divider. If any of these steps throws, it
 * falls back to handleFallbackNavBar, which uses the legacy systemUiVisibility light-navigation
 * flag instead.
 */
package com.belnofen.design.infra.base.ui.components

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat

/**
 * 导航栏兼容实现工具类
 * 主要解决不同品牌手机系统间导航栏颜色适配问题
 */
object NavigationBarCompat {
    /**
     * 通用导航栏样式适配
     */
    private fun handleFallbackNavBar(window: Window, color: Int, isLight: Boolean) {
        try {
            // The current flags are read first so that only the light-navigation bit changes and
            // all other system UI flags are kept.
            var systemUiVisibility = window.decorView.systemUiVisibility

            // The light navigation flag exists only from API 26, so older systems get just the
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                systemUiVisibility = if (isLight) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    // Clearing uses and with the inverted bit, so only that bit is removed and
                    // every other set flag survives.
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                }
                window.decorView.systemUiVisibility = systemUiVisibility
            }
            window.navigationBarColor = color
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理小米设备特殊导航栏样式
     */
    private fun handleManufacturerNavBar(window: Window, color: Int) {
        // The fixed bit is ORed into a public extraFlags field found by reflection on the window's
        // layout params; a missing field throws and is swallowed.
        if (isMiui()) {
            try {
                val clazz = window.attributes.javaClass
                val field = clazz.getField("extraFlags")
                var extraFlags = field.getInt(window.attributes)
                extraFlags = extraFlags or 0x00000100
                field.setInt(window.attributes, extraFlags)
            } catch (e: Exception) {
                // 静默失败，因为这是特定制造商的实现，不是通用API
            }
        }

        isEmui()
    }

    /**
     * 检测是否是MIUI系统
     */
    private fun isMiui(): Boolean {
        // Detection depends only on whether the class can be loaded in this runtime; a
        // ClassNotFoundException is mapped to false.
        return try {
            Class.forName("miui.os.Build")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检测是否是EMUI系统
     */
    private fun isEmui(): Boolean {
        return try {
            Class.forName("com.huawei.android.os.Build")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 高版本手机导航栏颜色适配方案
     */
    fun handleHighVersionNavBar(
        window: Window?,
        color: Int,
        isLight: Boolean
    ) {
        // A null window or an API below 34 returns without any change, and the fallback is not run
        // either.
        if (window == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // 使用Compat库进行颜色适配
                window.decorView.let { decor ->
                    ViewCompat.getWindowInsetsController(decor)?.let { controller ->
                        controller.isAppearanceLightNavigationBars = isLight
                        // The color here is applied only when a controller is available; it is set
                        // again unconditionally further down.
                        window.navigationBarColor = color
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val attrs = window.attributes
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    // Assigning the params back makes the window apply the changed cutout mode.
                    window.attributes = attrs
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.navigationBarColor = color
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        window.navigationBarDividerColor = android.graphics.Color.TRANSPARENT
                    }
                }
            } catch (e: Exception) {
                // 兜底方案：通用导航栏设置
                handleFallbackNavBar(window, color, isLight)
            }
        }
    }
}
