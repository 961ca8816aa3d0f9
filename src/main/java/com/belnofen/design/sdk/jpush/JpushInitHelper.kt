/*
 * Wraps the JPush and JCollectionAuth static APIs behind one object so callers don't touch the SDK
 * directly. Initialization is gated on the stored protocol agreement. The other methods pass
 * straight through to the SDK, and setAuth and setBadgeNumber log their arguments first.
 */
package com.belnofen.design.sdk.jpush

import android.app.Activity
import android.content.Context

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp

object JpushInitHelper {

    /**
     * SDK功能配置
     * @param enable 开关 默认关闭
     */
    private fun configOtherEnable(context: Context, enable: Boolean = false) {
        // smartPush配置
        JPushInterface.setSmartPushEnable(context, enable)
        // 地理围栏配置
        JPushInterface.setGeofenceEnable(context, enable)
        // 自启和被拉配置，true 开启， false 关闭
        JCollectionAuth.enableAutoWakeup(context, enable)
        // 合包配置
        JPushInterface.setLinkMergeEnable(context, enable)
        // 数据洞察配置
        JPushInterface.setDataInsightsEnable(context, enable)
    }

    /**
     * Returns whatever the SDK has for this device; nothing here checks that initSDK ran first.
     */
    fun getRegistrationID(context: Context): String {
        return JPushInterface.getRegistrationID(context)
    }

    fun initSDK(context: Context) {
        // When the protocol is not yet agreed this does nothing and retries nothing, so callers
        // must call initSDK again after agreement.
        if (AppSp.protocolAgreed) {
            // Debug mode is set before init so that the SDK's own startup logging follows the
            // app's debug flag.
            JPushInterface.setDebugMode(App._showDebug)
            JPushInterface.init(context)
        }
    }

    fun requestRequiredPermission(context: Activity) {
        JPushInterface.requestRequiredPermission(context)
    }

    /**
     * showOpen is passed straight through as the collection authorization flag and logged first.
     */
    fun setAuth(context: Context, showOpen: Boolean) {
        TILog.d("JpushInitHelper---------setAuth  showOpen:$showOpen")
        JCollectionAuth.setAuth(context, showOpen)
    }

    /**
     * Sets the launcher badge count to badgeNumber; the log text treats this as clearing the
     * badge.
     */
    fun setBadgeNumber(context: Context, badgeNumber: Int) {
        TILog.d("ScenesJump Push------------清除角标数：$badgeNumber")
        JPushInterface.setBadgeNumber(context, badgeNumber)
    }
}
