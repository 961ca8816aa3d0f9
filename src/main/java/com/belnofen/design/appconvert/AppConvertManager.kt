/*
 * Forwards every conversion-statistics call to one replaceable delegate, which starts as the no-op
 * implementation, so events sent before or without setup are dropped. tryInitDelegate looks up an
 * initializer class by name through reflection and invokes its no-argument init, which may call
 * setDelegate to install a real delegate. If that class is absent, the no-op stays in place.
 */
package com.belnofen.design.appconvert

import android.app.Application
import android.content.Context

import com.belnofen.design.infra.log.TILog

import org.json.JSONObject

/**
 * [说明]: AppConvert 统计管理（代理入口）
 * delegate 由 AppConvertInitializer（若存在）通过 [setDelegate] 提供，
 * 否则走 Noop。
 */
object AppConvertManager {

    /**
     * Read on every forwarded call, so after setDelegate all later events go to the new delegate,
     * while earlier ones are already lost.
     */
    private var delegate: AppConvertManagerDelegate = AppConvertManagerDelegateNoop

    fun setDelegate(delegate: AppConvertManagerDelegate) {
        this.delegate = delegate
        TILog.d("AppConvertManager--------delegate set: ${delegate.javaClass.simpleName}")
    }

    fun init(context: Application) = delegate.init(context)

    fun onEventPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        amount: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currentSpend: Int,
        trackExtra: String? = null
    ) = delegate.onEventPurchase(contentType, contentName, contentId, amount, paymentChannel, currency, isSuccess, currentSpend, trackExtra)

    fun onEventRegister(method: String, isSuccess: Boolean) = delegate.onEventRegister(method, isSuccess)

    fun onLoginEvent(loginType: String, isSuccess: Boolean) = delegate.onLoginEvent(loginType, isSuccess)

    fun onEventV3(eventName: String, params: JSONObject) = delegate.onEventV3(eventName, params)

    fun sendLaunchEvent(context: Context) = delegate.sendLaunchEvent(context)

    /**
     * invoke(null) works only if init is static on the JVM. A missing class is logged as a skip.
     * Any other failure, including an exception thrown inside init and wrapped by reflection, is
     * logged as an error instead of being thrown to the caller.
     */
    fun tryInitDelegate() {
        try {
            val clazz = Class.forName("com.belnofen.design.appconvert.AppConvertInitializer")
            clazz.getMethod("init").invoke(null)
            TILog.d("AppConvertManager--------AppConvert delegate initialized")
        } catch (_: ClassNotFoundException) {
            TILog.d("AppConvertManager--------AppConvertInitializer not found, skip (non-douyin channel)")
        } catch (e: Exception) {
            TILog.e("AppConvertManager--------Failed to init AppConvert delegate", e)
        }
    }
}
