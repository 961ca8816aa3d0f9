/*
 * Groups an applyId with an order detail and certificates; all nullable.
 */
package com.belnofen.design.deps.service.model.response

data class AssetGeneration(
    val applyId: Int?,
    val patentApplication: ParentOrderDetail?,
    val certificates: List<Certificate>?
)
