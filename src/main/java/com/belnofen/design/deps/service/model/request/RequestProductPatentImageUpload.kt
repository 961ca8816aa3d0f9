/*
 * Holds ideaId and type, which are required; patentImageUrl may be omitted and stays null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestProductPatentImageUpload(
    val ideaId: Int,
    val patentImageUrl: String? = null,
    val type: Int,
)
