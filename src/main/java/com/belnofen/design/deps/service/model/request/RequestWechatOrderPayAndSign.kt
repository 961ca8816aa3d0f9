package com.belnofen.design.deps.service.model.request

/**
 * 请求预支付订单和签名
 *
 * @param productId 商品id
 * @param payChannel 支付渠道
 */
data class RequestWechatOrderPayAndSign(
    val productId: Int,
    val payChannel: String,
)
