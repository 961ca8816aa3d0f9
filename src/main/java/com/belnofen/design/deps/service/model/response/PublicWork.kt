/*
 * Groups one work's author details, file URLs, counters and certificate flags into a single value.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only isPublic and threeDModelGenerateStatus can change after construction, and the constructor
 * sets isPublic and beUsedNum to 0 when they are omitted.
 */
data class PublicWork(
    val avatar: String,
    val fileUrl: String,
    val fileThumbUrl: String?,
    val ideaId: Int,
    val isLike: Boolean,
    var isPublic: Int = 0,
    val likeCount: Int,
    val browseCount: Int,
    val beUsedNum: Int = 0,
    val mediaType: Int,
    val nickname: String,
    val productName: String,
    var threeDModelGenerateStatus: String?,
    val certificates: List<Certificate>?,
    val userId: Int,
    val createTime: String,
    val hasCert: Boolean,
    val hasPatent: Boolean,
)
