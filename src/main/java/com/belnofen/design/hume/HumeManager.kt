package com.belnofen.design.hume

import android.content.Context
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.infra.log.TILog

/**
 * Hume SDK 管理器（委托模式）
 * 
 * 通过 HumeManagerDelegate 解耦 SDK 调用，渠道/版本查询委托给已注册的 Delegate
 * 默认使用 HumeManagerDelegateNoop，设置真实实现后替换
 */
object HumeManager {
    
    private var delegate: HumeManagerDelegate = HumeManagerDelegateNoop
    
    /**
     * 设置 Delegate
     */
    fun setDelegate(delegate: HumeManagerDelegate) {
        // Replaces any earlier delegate; later getChannel and getVersion calls go to this one.
        this.delegate = delegate
        TILog.d("HumeManager--------delegate set: ${delegate.javaClass.simpleName}")
    }

    /**
     * 动态初始化 HumeSDK delegate
     * - 通过反射调用 HumeSDKInitializer.init()
     * - 找不到 HumeSDKInitializer 类（非抖音渠道）时，ClassNotFoundException 静默处理
     */
    fun tryInitDelegate() {
        try {
            // The initializer is looked up by name, so builds without that class still run. A
            // missing class is only logged; any other failure is logged as an error.
            val clazz = Class.forName("com.belnofen.design.hume.HumeSDKInitializer")
            val method = clazz.getMethod("init")
            // A null receiver works only for a static init. An instance method would throw and
            // land in the generic catch.
            method.invoke(null)
            TILog.d("HumeManager--------HumeSDK delegate initialized")
        } catch (e: ClassNotFoundException) {
            TILog.d("HumeManager--------HumeSDKInitializer not found, skip (non-douyin channel)")
        } catch (e: Exception) {
            TILog.e("HumeManager--------Failed to init HumeSDK delegate", e)
        }
    }
    
    /**
     * 获取当前渠道号
     *
     * @param context Android Context
     * @return 渠道号，如果未获取到或不支持则返回null
     */
    fun getChannel(context: Context): String? {
        return delegate.getChannel(context)
    }

    /**
     * 获取用于业务请求的渠道号（兜底 + 空串剔除）
     * - 可获取时返回真实渠道号
     * - 返回 null / 空白串时统一兜底为 [fallback]（默认 "yyb"）
     *
     * @param context Android Context
     * @param fallback 兜底渠道号，默认为 "yyb"
     * @return 渠道号
     */
    fun getEffectiveChannel(context: Context, fallback: String = "yyb"): String {
        val channel = getChannel(context)
        AppHelpers.logDebug("HumeManager-------------channel>>", channel)
        // Blank strings such as "  " count as missing, so the result is never blank unless
        // fallback is.
        return if (channel.isNullOrBlank()) fallback else channel
    }


    /**
     * 获取 Hume SDK 版本号
     * 
     * @return SDK 版本号，未获取到时返回null
     */
    fun getVersion(): String? {
        return delegate.getVersion()
    }
}
