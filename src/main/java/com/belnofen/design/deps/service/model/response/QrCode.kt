/*
 * Wraps a single code string in a value object.
 */
package com.belnofen.design.deps.service.model.response

data class QrCode(
    val code: String
)
