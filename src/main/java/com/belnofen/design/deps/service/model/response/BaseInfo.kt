/*
 * Immutable idea record: ids, status and isPublic flags are Ints; product text, images and times
 * are Strings.
 */
package com.belnofen.design.deps.service.model.response

data class BaseInfo(
    val createTime: String,
    val generateStatus: Int,
    val ideaId: Int,
    val ideaType: Int,
    val isPublic: Int,
    val productDesc: String,
    val productName: String,
    val referenceImage: String,
    val referenceImageThumb: String,
    val updateTime: String
)
