/*
 * Mutable holder where phone and password are required and spreadPid defaults to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestPwdLogin(
    var phone: String,
    var password: String,
    var spreadPid: Int? = null
)
