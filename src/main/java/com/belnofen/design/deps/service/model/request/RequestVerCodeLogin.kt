package com.belnofen.design.deps.service.model.request

/**
 * 手机验证码登录
 *
 * @param phone 手机号
 * @param captcha 验证码
 */
data class RequestVerCodeLogin (
    /**
     * 手机号
     */
    var phone: String,
    /**
     * 验证码
     */
    var captcha: String,
    /**
     * 推广员id
     */
    var spreadPid: Int? = null,
)
