/*
 * Chooses how the home-screen widget is refreshed and offers brand checks for the device.
 * updateBestWidget goes straight to the standard provider's refresh on every device. Each brand
 * check is a case-insensitive substring test of Build.BRAND or Build.MANUFACTURER against fixed
 * lowercase keywords.
 */
package com.belnofen.design.ui.widget

import android.content.Context
import android.os.Build

/**
 * 厂商Widget系统适配工具类
 */
object ManufacturerWidgetHelper {

    /**
     * 更新最优Widget形态
     */
    fun updateBestWidget(context: Context) {
        // 所有设备均生效的普通原生桌面 Widget
        updateNormalWidget(context)
    }

    /** OPPO / 真我 / 一加 定制小部件 */
    private fun updateOppoWidget(context: Context) {
    }

    /** Vivo / iQOO 定制小部件 */
    private fun updateVivoWidget(context: Context) {
    }

    /** 华为 定制小部件 */
    private fun updateHuaweiForm(context: Context) {
    }

    /** 小米 定制小部件 */
    private fun updateXiaomiWidget(context: Context) {
    }

    /** 普通原生 Widget */
    private fun updateNormalWidget(context: Context) {

        // A fresh provider instance is enough because notifyUpdate gets the widget IDs from the
        // system, not from instance state.
        NormalWidgetProvider().notifyUpdate(context)
    }

    /** ===================== 厂商判断方法 ===================== */

    fun isOPPO(): Boolean {
        return check("oppo") ||
                check("realme") ||
                check("oneplus")
    }

    fun isVIVO(): Boolean {
        return check("vivo") ||
                check("iqoo")
    }

    fun isHuawei(): Boolean {
        return check("huawei")
    }

    fun isXiaomi(): Boolean {
        return check("xiaomi")
    }

    private fun check(keyword: String): Boolean {
        return Build.BRAND.lowercase().contains(keyword) ||
                Build.MANUFACTURER.lowercase().contains(keyword)
    }
}
