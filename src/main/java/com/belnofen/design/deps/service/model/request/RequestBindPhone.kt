/*
 * Mutable phone and captcha pair, both required, with no checks done in this class.
 */
package com.belnofen.design.deps.service.model.request

data class RequestBindPhone(
    // 绑定手机号
    var phone: String,
    // 验证码
    var captcha: String,
)
