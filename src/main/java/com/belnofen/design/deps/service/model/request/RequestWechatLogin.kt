package com.belnofen.design.deps.service.model.request

/**
 * 微信授权
 *
 * 微信授权信息入参
 */
data class RequestWechatLogin(
    /**
     * 微信openId
     */
    var openId: String,
    /**
     * 微信字符串常量：androidWx
     */
    var type: String = "androidWx",
    /**
     * 微信unionId，可能为空
     */
    var unionId: String?
)
