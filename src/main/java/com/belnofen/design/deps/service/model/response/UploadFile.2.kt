package com.belnofen.design.deps.service.model.response

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Forwards prebuilt model and pid bodies unchanged, together with the file part.
 */
suspend fun CommonRepository.uploadFile(
    model: RequestBody,
    pid: RequestBody,
    file: MultipartBody.Part
) = suspendCall { apiService.uploadFile(model, pid, file) }
