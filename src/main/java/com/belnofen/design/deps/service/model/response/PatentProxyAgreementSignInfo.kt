/*
 * Holds a signing status code and a nullable signature URL.
 */
package com.belnofen.design.deps.service.model.response

data class PatentProxyAgreementSignInfo(
    val signStatus: Int,
    val signUrl: String?
)
