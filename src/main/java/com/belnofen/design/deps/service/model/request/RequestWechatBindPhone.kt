package com.belnofen.design.deps.service.model.request

/**
 * 微信凭证绑定手机登录
 *
 * @param phone 手机号
 * @param captcha 验证码
 * @param type 微信字符串常量：androidWx
 */
data class RequestWechatBindPhone (
    /**
     * 手机号
     */
    var phone: String,
    /**
     * 验证码
     */
    var captcha: String,
    var key: String,
    /**
     * 微信字符串常量：androidWx
     */
    var type: String = "androidWx"
)
