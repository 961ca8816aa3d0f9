package com.belnofen.design.module.asset.patent.apply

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

/**
 * 上传单张图片
 */
internal suspend fun uploadFileInBackground(filePath: String): ApiResult<UploadFile> {
    return try {
        val file = File(filePath)
        
        val fileBody = file.asRequestBody(
            "image/*".toMediaTypeOrNull()
        )
        
        val filePart = MultipartBody.Part.createFormData("multipart", file.name, fileBody)
        
        val userNameBody = "user".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        
        val imageCategoryBody = "7".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        
        // Argument order differs from uploadFile: the file part comes first here.
        RepositoryFactory.commonRepository.uploadImage(
            filePart,
            userNameBody,
            imageCategoryBody
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine is not reported as an upload error.
        throw e
    } catch (e: Exception) {
        // Any other exception, whatever its source, is wrapped as ParseError.
        ApiResult.Error(StatusCodeException.ParseError(cause = e))
    }
}
