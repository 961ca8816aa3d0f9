/*
 * Immutable value carrying an idea id and product name, with the reference image defaulting to
 * null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestDeepenUpdate(
    val ideaId: Int,
    val productName: String,
    val referenceImage: String? = null
)
