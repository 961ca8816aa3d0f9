/*
 * Holds the order and signature fields returned for a WeChat Pay request.
 */
package com.belnofen.design.deps.service.model.response

/**
 * All twelve fields are non-null strings without defaults, so each must be supplied.
 */
data class WechatPayAndSign(
    val appId: String,
    val codeUrl: String,
    val orderNo: String,
    val outTradeNo: String,
    val nonceStr: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val requestSerial: String,
    val sign: String,
    val timeStamp: String,
    val tradeType: String
)
