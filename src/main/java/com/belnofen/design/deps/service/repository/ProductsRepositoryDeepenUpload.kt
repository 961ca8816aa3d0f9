/*
 * Adds a suspending ProductsRepository call that sends an image URL and product name to
 * apiService, yielding an Int payload.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeepenUpload

suspend fun ProductsRepository.deepenUpload(
    imageUrl: String,
    productName: String
): ApiResponse<Int> = suspendCall {
    apiService.deepenUpload(
        RequestDeepenUpload(imageUrl, productName)
    )
}
