package com.belnofen.design.module.asset.patent.apply

import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传单张图片
 */
private suspend fun uploadSingleImageRequest(media: LocalMedia): ApiResult<UploadFile> {
    return try {
        // Only realPath is read, so the upload comes from the file on disk.
        val file = File(media.realPath)
        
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
        
        RepositoryFactory.commonRepository.uploadImage(
            filePart,
            userNameBody,
            imageCategoryBody
        )
    } catch (e: Exception) {
        // Failures come back as a ParseError result, so callers never see an exception.
        ApiResult.Error(StatusCodeException.ParseError(cause = e))
    }
}
