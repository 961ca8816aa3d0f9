/*
 * Wraps ideaId in a RequestDeepenGenerate body and sends it to apiService.deepenGenerate through
 * suspendCall, returning its ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeepenGenerate

suspend fun ProductsRepository.deepenGenerate(ideaId: Int): ApiResponse<Any> {
    return suspendCall { apiService.deepenGenerate(RequestDeepenGenerate(ideaId)) }
}
