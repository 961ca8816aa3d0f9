package com.belnofen.design.deps.service.model.response

/**
 * A created order and what the chosen payment app needs: the Alipay order string, or the WeChat
 * pay config.
 */
data class OrderPayment(
    val orderNo: String? = null,
    val alipayRequest: String? = null,
    val jsConfig: JsConfig? = null
)
