/*
 * Holds one product record as plain immutable values: the creator's identity, usage and like
 * counters, classification ids each paired with a display name, media links and several generation
 * status strings.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only avatar, nickname, certificates and fileThumbUrl accept null; every other property must be
 * given a non-null value at construction.
 */
data class ExploreProduct(
    val avatar: String?,
    val beUsedNum: Int,
    val browseCount: Int,
    val categoryId: Int,
    val categoryName: String,
    val certificates: List<Certificate>?,
    val createTime: String,
    val fileThumbUrl: String?,
    val fileUrl: String,
    val hasCert: Boolean,
    val hasPatent: Boolean,
    val id: Int,
    val isLike: Boolean,
    val likeCount: Int,
    val materialId: Int,
    val materialName: String,
    val mediaType: Int,
    val nickname: String?,
    val patentProductImageGenerateStatus: String,
    val processId: Int,
    val processName: String,
    val productDesc: String,
    val productName: String,
    val referenceImage: String,
    val sourceType: Int,
    val styleId: Int,
    val styleName: String,
    val threeDModelGenerateStatus: String,
    val twoDImageGenerateStatus: String,
    val userId: Int
)
