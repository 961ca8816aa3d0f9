/*
 * Wraps ideaId in a RequestWorkInfo body, sends it to apiService.deepenProductDetail through
 * suspendCall and returns an ApiResponse typed with DeepenProductDetail.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWorkInfo
import com.belnofen.design.deps.service.model.response.DeepenProductDetail

suspend fun ProductsRepository.deepenProductDetail(ideaId: Int): ApiResponse<DeepenProductDetail> {
    return suspendCall { apiService.deepenProductDetail(RequestWorkInfo(ideaId)) }
}
