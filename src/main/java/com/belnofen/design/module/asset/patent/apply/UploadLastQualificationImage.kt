/*
 * Uploads the view model's last qualification image via uploadSingleImage; the !! throws if that
 * media is still null.
 */
package com.belnofen.design.module.asset.patent.apply

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.UploadFile

/**
 * 上传最后一张资质文件图片
 */
private suspend fun uploadLastQualificationImage(viewModel: ApplyPatentViewModel): ApiResult<UploadFile> {
    return viewModel.uploadSingleImage(viewModel.lastQualificationLocalMedia!!)
}
