/*
 * Wraps ideaId in a RequestDeepenDelete body and sends it to apiService.deepenDelete through
 * suspendCall, returning its ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeepenDelete

suspend fun ProductsRepository.deepenDelete(ideaId: Int): ApiResponse<Any> {
    return suspendCall { apiService.deepenDelete(RequestDeepenDelete(ideaId)) }
}
