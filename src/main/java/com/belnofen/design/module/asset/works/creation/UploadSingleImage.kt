/*
 * Uploads one selected image as a multipart request with two fixed text fields through the common
 * repository. Coroutine cancellation passes through, while any other exception becomes an error
 * result instead of propagating.
 */
package com.belnofen.design.module.asset.works.creation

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
import kotlin.coroutines.cancellation.CancellationException

 suspend fun uploadSingleImage(media: LocalMedia): ApiResult<UploadFile> {
    return try {
        val file = File(media.realPath)
        // The form part is named multipart and keeps the file's own name, with its body streamed
        // from this file.
        val part = MultipartBody.Part.createFormData(
            name = "multipart",
            filename = file.name,
            body = file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        // Both text fields carry fixed values and are passed in the order uploadImage takes them.
        val uploadType = "product".toRequestBody("text/plain".toMediaTypeOrNull())

        val uploadNewFile = "1".toRequestBody("text/plain".toMediaTypeOrNull())

        val api = RepositoryFactory.commonRepository
        api.uploadImage(part,uploadType,uploadNewFile)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Every other exception is reported as ParseError, whatever its real cause.
        ApiResult.Error(StatusCodeException.ParseError(cause = e))
    }
}
