package com.belnofen.design.deps.service.model.response

/**
 * @Description: 支付宝配置
 *
 */
data class AliPayConfig(
    val appId: String,
    val bizContent: String,
    val charset: String,
    val format: String,
    val method: String,
    val notifyUrl: String,
    val sign: String,
    val signType: String,
    val timestamp: String,
    val version: String
)
