/*
 * Holds an uploaded file's metadata and adds a repository extension that sends the model, pid and
 * file parts to apiService's upload through suspendCall.
 */
package com.belnofen.design.deps.service.model.response

import com.belnofen.design.deps.service.repository.CommonRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class UploadFile(
    val extName: String,
    val fileName: String,
    val fileSize: Int,
    val type: String,
    val url: String
)

/**
 * Suspending, so callers need a coroutine; its return type is whatever suspendCall yields.
 */
suspend fun CommonRepository.uploadFile(
    model: RequestBody,
    pid: RequestBody,
    file: MultipartBody.Part
) = suspendCall { apiService.uploadFile(model, pid, file) }
