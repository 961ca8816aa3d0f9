/*
 * Response model; avatar, hasAuthWechat, nickname, phone and idniceIdentity are mutable, and only
 * idniceIdentity defaults, to null.
 */
package com.belnofen.design.deps.service.model.response

data class LoginUserInfo(
    var avatar: String?,
    val id: Int?,
    var hasAuthWechat: Boolean,
    val isNew: Boolean,
    val key: String?,
    var nickname: String?,
    var phone: String?,
    val token: String?,
    val type: String,
    val wechatPublicUserAgreeStatus: Boolean,
    var idniceIdentity: IdNiceIdentity? = null
)
