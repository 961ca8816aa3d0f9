/*
 * All three fields are nullable and default to null, so any of them may be left out.
 */
package com.belnofen.design.deps.service.model.request

data class RequestImagePureBg (
    val ideaId: Int? = null,
    val imageUrl: String? = null,
    val productName: String? = null
)
