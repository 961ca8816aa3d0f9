package com.belnofen.design.deps.service.model.response

/**
 * 微信token对象
 */
data class WechatTokenInfo(
        val access_token: String?,
        val expires_in: Int?,
        val openid: String?,
        val refresh_token: String?,
        val scope: String?,
        val unionid: String?,
        val errcode: Int?,
        val errmsg: String?
)
