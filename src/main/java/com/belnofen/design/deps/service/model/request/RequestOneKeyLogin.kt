/*
 * token is required, while registerType defaults to the string "android" when it is left out.
 */
package com.belnofen.design.deps.service.model.request

data class RequestOneKeyLogin(
    var token: String, // Token
    var registerType: String = "android" // 注册渠道
)
