/*
 * Wraps the Alipay SDK's PayTask behind a lazily created singleton. pay stores the callback and
 * calls payV2 on a new thread. It converts the returned map with parsePayResult and posts the
 * result through mainHandler, which invokes the stored callback and then clears it. Only one
 * callback is held, so a second pay call before the first finishes replaces it.
 */
package com.belnofen.design.util.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AlipayApi
import com.alipay.sdk.app.PayTask
import com.belnofen.design.infra.common.App

/**
 * 支付宝支付管理类
 * 提供支付宝支付功能的统一入口
 */
class AlipayManager private constructor() {

    // 回调对象
    private var payCallback: ((AlipayResult) -> Unit)? = null

    // 主线程Handler，用于切换到主线程回调
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: AlipayManager? = null

        /**
         * 获取单例实例
         */
        fun getInstance(): AlipayManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second check inside synchronized stops two threads from each constructing one.
            return instance ?: synchronized(this) {
                instance ?: AlipayManager().also { instance = it }
            }
        }
    }


    /**
     * 在主线程执行回调
     */
    private fun notifyResultOnMainThread(result: AlipayResult) {
        // Runs on the main looper. Because the callback is cleared after it is invoked, later
        // results posted before the next pay call find nothing to invoke.
        mainHandler.post {
            payCallback?.invoke(result)
            payCallback = null // 清理引用
        }
    }

    /**
     * 获取支付宝SDK版本号
     */
    fun getVersion(activity: Activity): String {
        return try {
            val payTask = PayTask(activity)
            payTask.version
        } catch (e: Exception) {
            "未知版本"
        }
    }


    /**
     * 解析支付结果
     */
    fun parsePayResult(result: Map<String, String?>): AlipayResult {
        val resultStatus = result["resultStatus"] ?: ""
        val resultData = result["result"] ?: ""
        val memo = result["memo"] ?: ""

        val payResult = PayResult(resultStatus, resultData, memo)

        // Checks run in order: 9000 success, 8000 processing, 6001 cancel, 6002 network error. Any
        // other status, including a missing one that defaults to empty, becomes Failure carrying
        // that status and memo.
        return when {
            payResult.isSuccess() -> AlipayResult.Success(payResult.result)
            payResult.isProcessing() -> AlipayResult.Processing
            payResult.isCancel() -> AlipayResult.Cancel
            resultStatus == "6002" -> AlipayResult.NetworkError
            else -> AlipayResult.Failure(resultStatus, memo)
        }
    }

    /**
     * 发起支付宝支付
     * @param activity 支付Activity
     * @param orderInfo 订单信息字符串
     * @param showLoading 是否显示加载框
     * @param callback 支付结果回调
     */
    fun pay(
        activity: Activity,
        orderInfo: String,
        showLoading: Boolean = true,
        callback: (AlipayResult) -> Unit
    ) {
        payCallback = callback

        // 在子线程中执行支付
        Thread {
            // Exceptions from constructing PayTask or from payV2 become a Failure with code
            // SYSTEM_ERROR instead of escaping the thread.
            try {
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderInfo, showLoading)

                // 切换到主线程返回结果
                notifyResultOnMainThread(parsePayResult(result))

            } catch (e: Exception) {
                e.printStackTrace()
                notifyResultOnMainThread(
                    AlipayResult.Failure(
                        "SYSTEM_ERROR",
                        e.message ?: "支付系统异常"
                    )
                )
            }
        }.start()
    }

    /**
     * 注册AppId（初始化SDK）
     */
    fun registerAppId(appId: String) {
        // Registration is the SDK's own AlipayApi.registerApp (binds the Alipay app's register service when present).
        App._context?.let {
            AlipayApi.registerApp(it.applicationContext, appId)
        }
    }
}
