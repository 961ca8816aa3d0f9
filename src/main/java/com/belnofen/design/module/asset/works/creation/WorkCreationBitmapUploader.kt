/*
 * Compresses the bitmap to a JPEG temp file in the app cache directory, then sends it as one
 * multipart upload through the common repository and returns that repository's ApiResult
 * unchanged. Cancellation is rethrown. Any other exception, from creating the file through the
 * upload, is logged and returned as an error result.
 */
package com.belnofen.design.module.asset.works.creation

import android.graphics.Bitmap
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

internal class WorkCreationBitmapUploader(private val bitmap: Bitmap) {
    suspend operator fun invoke(): ApiResult<UploadFile> {
        return try {
            // createTempFile adds a random part between the prefix and the suffix, so uploads that
            // run at the same time each get their own file.
            val imageFile = File.createTempFile("upload_", ".jpg", App.getContext().cacheDir)
            FileOutputStream(imageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }
            val file = imageFile
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // The file part goes under the form field "multipart" and carries the temp file's
            // generated name as its filename.
            val body = MultipartBody.Part.createFormData("multipart", file.name, requestFile)
            // The selection type and index are sent as plain-text form fields beside the image.
            val selectionType = "product".toRequestBody("text/plain".toMediaTypeOrNull())
            val index = "1".toRequestBody("text/plain".toMediaTypeOrNull())
            val result =
                try {
                    RepositoryFactory.commonRepository.uploadImage(body, selectionType, index)
                } finally {
                    // The file is deleted only after uploadImage returns or throws, since the request body reads it
                    // while sending.
                    file.delete()
                }
            result
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation ends the caller instead of being reported as
            // a failed upload.
            throw e
        } catch (e: Exception) {
            TILog.e("ImageUpload", "Bitmap upload failed", e)
            // Every non-cancellation failure, including an I/O error while writing the temp file,
            // is wrapped as a ParseError with the original exception as its cause.
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        }
    }
}
