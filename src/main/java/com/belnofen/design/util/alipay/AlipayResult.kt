/*
 * Closed set of payment outcomes onto which parsePayResult maps Alipay status codes.
 */
package com.belnofen.design.util.alipay

/**
 * 支付结果密封类
 */
sealed class AlipayResult {
    data class Success(val result: String) : AlipayResult()
    data class Failure(val errorCode: String, val errorMessage: String) : AlipayResult()
    object Processing : AlipayResult()
    object Cancel : AlipayResult()
    object NetworkError : AlipayResult()
}
