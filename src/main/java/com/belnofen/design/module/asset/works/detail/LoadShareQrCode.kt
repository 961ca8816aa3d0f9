/*
 * Requests a QR code for shareUrl, stores the returned code in shareQrCode and passes it to
 * callBack; on error it only shows a toast and callBack never runs.
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.repository.RepositoryFactory

suspend fun WorkDetailViewModel.loadShareQrCode(
    shareUrl: String,
    callBack: (String) -> Unit
) {
    val result = RepositoryFactory.commonRepository.getQrCode(shareUrl)
    when (result) {
        is ApiResult.Success -> {
            val code = result.data.code
            shareQrCode.value = code
            callBack(code)
        }

        is ApiResult.Error -> {
            result.showErrorToast()
        }
    }
}
