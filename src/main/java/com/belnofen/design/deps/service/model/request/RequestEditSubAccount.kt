/*
 * Immutable value whose email has no default, so callers must pass it even when it is null; the
 * switch defaults to 0 and addIntegral defaults to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestEditSubAccount(
    val id: Int,
    val subName: String,
    val email: String?,
    val shareIntegralSwitch: Int = 0,
    val addIntegral: Int? = null
)
