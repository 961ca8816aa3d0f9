/*
 * Immutable response model of eleven non-null Strings; equality, hashing and copy() cover every
 * field.
 */
package com.belnofen.design.deps.service.model.response

data class JsConfig(
    val appId: String,
    val mwebUrl: String,
    val nonceStr: String,
    val outTradeNo: String,
    val packages: String,
    val partnerid: String,
    val paySign: String,
    val prepayid: String,
    val signType: String,
    val ticket: String,
    val timeStamp: String
)
