/*
 * Immutable response model where only avatar and fileUrl accept null; every other field is
 * required.
 */
package com.belnofen.design.deps.service.model.response

data class LikeOrCollectMessage(
    val avatar: String?,
    val fileUrl: String?,
    val id: Int,
    val ideaId: Int,
    val isFans: Boolean,
    val nickname: String,
    val productName: String,
    val time: String,
    val userId: Int
)
