/*
 * Uploads one file from a local path as a multipart request through the common repository. The
 * content type is chosen from the lowercased file extension, and two fixed text parts are added.
 * Failures other than cancellation come back as an ApiResult.Error instead of being thrown.
 */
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
 * 上传单个文件
 */
private suspend fun uploadSingleFile(viewModel: ApplyPatentViewModel, filePath: String): ApiResult<UploadFile> {
    return try {
        val file = File(filePath)
        // Locale.ROOT keeps lowercasing independent of device language; a path without a dot
        // yields no extension.
        val extension = file.extension.lowercase(java.util.Locale.ROOT)
        val contentType = viewModel.getFileContentTypeByExtension(extension)
        
        val fileBody = file.asRequestBody(contentType)
        
        val filePart = MultipartBody.Part.createFormData("multipart", file.name, fileBody)
        
        val userNameBody = "user".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        
        val fileCategoryBody = "7".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        
        RepositoryFactory.commonRepository.uploadFile(
            userNameBody,
            fileCategoryBody,
            filePart
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; the general catch below would
        // otherwise turn it into an error result.
        throw e
    } catch (e: Exception) {
        ApiResult.Error(StatusCodeException.ParseError(cause = e))
    }
}
