/*
 * Describes one stored file; every field is non-null, and size and timestamps are kept as strings,
 * not numbers.
 */
package com.belnofen.design.deps.service.model.response

data class Pdf(
    val createTime: String,
    val fileFormat: String,
    val fileMd5: String,
    val fileName: String,
    val fileSize: String,
    val fileType: String,
    val fileUrl: String,
    val generateId: Int,
    val id: Int,
    val isValid: Boolean,
    val remark: String,
    val updateTime: String,
    val uploadTime: String
)
