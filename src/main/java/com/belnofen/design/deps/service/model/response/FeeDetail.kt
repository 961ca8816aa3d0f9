/*
 * Pairs one named fee with its amount as a Float.
 */
package com.belnofen.design.deps.service.model.response

data class FeeDetail(
    val amount: Float,
    val feeName: String
)
