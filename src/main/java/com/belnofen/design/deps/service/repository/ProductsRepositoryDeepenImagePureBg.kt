/*
 * Forwards a nullable ideaId, imageUrl and productName as a RequestImagePureBg to
 * apiService.deepenImagePureBg through suspendCall, expecting an Int payload.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestImagePureBg

suspend fun ProductsRepository.deepenImagePureBg(
    ideaId: Int?,
    imageUrl: String,
    productName: String
): ApiResponse<Int> {
    return suspendCall { apiService.deepenImagePureBg(RequestImagePureBg(ideaId, imageUrl, productName)) }
}
