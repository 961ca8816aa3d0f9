package com.belnofen.design.deps.service.model.response

/**
 * Uploaded file details; fileSize is an Int, so at most 2147483647.
 */
data class UploadFile(
    val extName: String,
    val fileName: String,
    val fileSize: Int,
    val type: String,
    val url: String
)
