/*
 * Mutable value whose first four properties are required, while its last three are nullable and
 * default to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestEditUserInfo(
    var avatar: String,
    var birthday: String,
    var nickname: String,
    var sex: Int,
    var signature: String? = null,
    var province: String? = null,
    var city: String? = null,
)
