/*
 * Extends CommonRepository with a suspending multipart image upload run through suspendCall.
 */
package com.belnofen.design.deps.service.model.response

import com.belnofen.design.deps.service.repository.CommonRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Forwards all four parts unchanged, in this order, to apiService.uploadImage.
 */
suspend fun CommonRepository.uploadImage(
    model: RequestBody,
    pid: RequestBody,
    file: MultipartBody.Part,
    sceneType: RequestBody
) = suspendCall { apiService.uploadImage(model, pid, file, sceneType) }
