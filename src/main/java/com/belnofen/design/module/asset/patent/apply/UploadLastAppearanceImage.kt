/*
 * Uploads the view model's last appearance image via uploadSingleImage; the !! throws if that
 * media is null.
 */
package com.belnofen.design.module.asset.patent.apply

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.UploadFile

/**
 * 上传最后一张外观图片
 */
private suspend fun uploadLastAppearanceImage(viewModel: ApplyPatentViewModel): ApiResult<UploadFile> {
    return viewModel.uploadSingleImage(viewModel.lastAppearanceLocalMedia!!)
}
