/*
 * Describes a work example, where productName is the only field that cannot be null.
 */
package com.belnofen.design.deps.service.model.response

data class WorkExample (

    var ideaId: Int?,
    var templateId: Int?,
    var productCover: String?,
    var productName: String,
    var productDesc: String?
)
