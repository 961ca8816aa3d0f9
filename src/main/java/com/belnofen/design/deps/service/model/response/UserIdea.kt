/*
 * Immutable idea response record; only createTimeStamp defaults to null, so every other field,
 * even the nullable fileUrl and fileThumbUrl, must be passed.
 */
package com.belnofen.design.deps.service.model.response

data class UserIdea(
    val createTimeStamp: Long? = null,
    val createTime: String,
    val fileFormat: String,
    val fileUrl: String?,
    val fileThumbUrl: String?,
    val generateType: Int,
    val generateStatus: String,
    val generateStatusText: String,
    val id: Int,
    val ideaId: Int,
    val productName: String,
)
