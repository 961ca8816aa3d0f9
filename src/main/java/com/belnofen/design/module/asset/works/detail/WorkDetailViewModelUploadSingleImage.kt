/*
 * Turns a locally picked image into a multipart request with two fixed text fields and sends it
 * through the shared common repository. On success it returns the repository's ApiResult
 * unchanged.
 */
package com.belnofen.design.module.asset.works.detail

import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception other than cancellation raised while building the parts or during the upload call comes back as a
 * ParseError result, so callers only need to handle ApiResult.
 */
suspend fun WorkDetailViewModel.uploadSingleImage(media: LocalMedia): ApiResult<UploadFile> {
    return try {
        // The body streams from the file at the media's real path, and the part's file name is the
        // last segment of that path.
        val file = File(media.realPath)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData(
            "multipart",
            file.name,
            requestFile
        )

        // Both text fields are constants, so every upload from here carries the same module tag
        // and image flag.
        val moduleName = "product".toRequestBody("text/plain".toMediaTypeOrNull())
        val isImage = "1".toRequestBody("text/plain".toMediaTypeOrNull())

        RepositoryFactory.commonRepository.uploadImage(
            filePart,
            moduleName,
            isImage
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine still propagates, instead of being caught
        // below and turned into an error result.
        throw e
    } catch (e: Exception) {
        ApiResult.Error(StatusCodeException.ParseError(cause = e))
    }
}
