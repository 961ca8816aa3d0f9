/*
 * Carries a single phone number field for a verification code request.
 */
package com.belnofen.design.deps.service.model.request

data class RequestSendVerCode(
    //手机号
    var phone: String
)
