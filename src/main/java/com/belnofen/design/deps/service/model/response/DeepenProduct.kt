/*
 * Immutable response record describing one product, with boolean flags for each asset kind,
 * nullable per-asset status strings, and a numeric generate status paired with its text.
 */
package com.belnofen.design.deps.service.model.response

data class DeepenProduct(
    val bloomImageGenerateStatus: String?,
    val createTime: String,
    val generateStatus: Int,
    val generateStatusText: String,
    val has3D: Boolean,
    val hasBloomImage: Boolean,
    val hasCertificate: Boolean,
    val hasPatent: Boolean,
    val hasPatentImage: Boolean,
    val ideaId: Int,
    val patentImageGenerateStatus: String?,
    val productName: String,
    val referenceImage: String,
    val referenceImageThumb: String?,
    val threeDGenerateStatus: String?,
    val pureBgGenerateStatus: String?,
)
