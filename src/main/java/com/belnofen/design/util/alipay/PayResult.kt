package com.belnofen.design.util.alipay

/**
 * 支付结果数据类
 */
data class PayResult(
    val resultStatus: String,   // 支付结果状态
    val result: String,         // 支付结果详情
    val memo: String           // 提示信息
) {
    /**
     * 支付是否成功
     * 9000 - 订单支付成功
     */
    fun isSuccess(): Boolean = resultStatus == "9000"

    /**
     * 支付是否处理中
     * 8000 - 正在处理中
     */
    fun isProcessing(): Boolean = resultStatus == "8000"

    /**
     * 支付是否取消
     * 6001 - 用户中途取消
     */
    fun isCancel(): Boolean = resultStatus == "6001"
}
