/*
 * WeChat authorization outcome: a success flag plus an optional code or error message.
 */
package com.belnofen.design.common.model

data class EventWxAuthResult(
    val isSuccess: Boolean,
    val code: String? = null,
    val errorMsg: String? = null
)
