/*
 * Holds the same two required fields as RequestBindPhone, phone and captcha, as mutable strings.
 */
package com.belnofen.design.deps.service.model.request

data class RequestBindPhoneVerCode(
    // 绑定手机号
    var phone: String,
    // 验证码
    var captcha: String,
)
