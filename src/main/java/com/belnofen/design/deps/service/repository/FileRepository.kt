package com.belnofen.design.deps.service.repository

import android.graphics.Bitmap
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.module.asset.works.creation.WorkCreationBitmapUploader
import com.luck.picture.lib.entity.LocalMedia

/**
 * Picture uploads of the creation screen: a drawn bitmap, or an image picked from the album. Both
 * go through CommonRepository.uploadImage and answer the uploaded file.
 */
class FileRepository : BaseRepository() {

    suspend fun uploadBitmap(bitmap: Bitmap): ApiResult<UploadFile> = WorkCreationBitmapUploader(bitmap)()

    suspend fun uploadSingleImage(media: LocalMedia): ApiResult<UploadFile> =
        com.belnofen.design.module.asset.works.creation.uploadSingleImage(media)
}
