package com.belnofen.design.deps.service.model.request

/**
 * 账号绑定微信
 */
data class RequestBindWechatAuth(
    // 微信openId
    val openId: String,
    // 微信unionId
    val unionId: String,
    // 平台标记
    val type: String="androidWx",
)
