/*
 * Immutable holder with a single required applyId and no defaults.
 */
package com.belnofen.design.deps.service.model.request

data class RequestPatentProxyAgreementSignInfo(
    val applyId: Int
)
