package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

class UploadSingleImageAction(private val localMediaPath: String) {

    suspend fun run(): ApiResult<UploadFile> {
        return try {
            val file = File(localMediaPath)
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("multipart", file.name, body)
            val bsType = "product".toRequestBody("text/plain".toMediaTypeOrNull())
            val bsIsCount = "1".toRequestBody("text/plain".toMediaTypeOrNull())

            RepositoryFactory.commonRepository.uploadImage(part, bsType, bsIsCount)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming an error result.
            throw e
        } catch (e: Exception) {
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        }
    }
}
