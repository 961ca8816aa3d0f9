/*
 * Immutable holder of packageId, payChannel and payType; none of them has a default.
 */
package com.belnofen.design.deps.service.model.request

data class RequestPointsOrderCreateAndPay(
    val packageId: Int,
    val payChannel: String,
    val payType: String,
)
