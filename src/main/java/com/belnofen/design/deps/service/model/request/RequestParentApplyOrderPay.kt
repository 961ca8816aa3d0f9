/*
 * Immutable holder pairing an applyId with payChannel and payType strings; every field is
 * required.
 */
package com.belnofen.design.deps.service.model.request

data class RequestParentApplyOrderPay(
    val applyId: Int,
    val payChannel: String,
    val payType: String
)
