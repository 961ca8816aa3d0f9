/*
 * Handler on the Activity's main looper that takes a raw Alipay result map from a message tagged
 * SDK_PAY_FLAG. It converts the map through AlipayManager.parsePayResult and shows a toast for
 * each outcome. The Activity is held only weakly, so a result that arrives after the Activity is
 * collected is dropped without any message.
 */
package com.belnofen.design.util.alipay

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * 支付结果处理Handler
 */
class AlipayResultHandler(
    activity: Activity
) : Handler(activity.mainLooper) {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        if (msg.what == SDK_PAY_FLAG) {
            @Suppress("UNCHECKED_CAST")
            val payResult = msg.obj as? Map<String, String>
            payResult?.let {
                handlePayResult(it)
            }
        }
    }

    private fun handlePayResult(result: Map<String, String?>) {
        // Returns before parsing when the Activity is gone, since every outcome needs it for the
        // toast.
        val activity = activityRef.get() ?: return

        val alipayResult = AlipayManager.getInstance().parsePayResult(result)

        when (alipayResult) {
            is AlipayResult.Success -> {
                showSuccessMessage(activity, "支付成功")
            }
            is AlipayResult.Processing -> {
                showInfoMessage(activity, "支付处理中")
            }
            is AlipayResult.Cancel -> {
                showInfoMessage(activity, "支付已取消")
            }
            is AlipayResult.NetworkError -> {
                showErrorMessage(activity, "网络连接错误")
            }
            is AlipayResult.Failure -> {
                showErrorMessage(activity, "支付失败: ${alipayResult.errorMessage}")
            }
        }
    }

    private fun showSuccessMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    private fun showInfoMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Network errors and failures use a long toast; success, processing and cancel use a short
     * one.
     */
    private fun showErrorMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        const val SDK_PAY_FLAG = 1
    }
}
