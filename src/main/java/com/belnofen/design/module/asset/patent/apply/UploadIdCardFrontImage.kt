/*
 * Uploads the view model's ID card front image via uploadSingleImage; the !! throws if that media
 * is null.
 */
package com.belnofen.design.module.asset.patent.apply

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.UploadFile

/**
 * 上传身份证正面图片
 */
private suspend fun uploadIdCardFrontImage(viewModel: ApplyPatentViewModel): ApiResult<UploadFile> {
    return viewModel.uploadSingleImage(viewModel.idCardFrontLocalMedia!!)
}
