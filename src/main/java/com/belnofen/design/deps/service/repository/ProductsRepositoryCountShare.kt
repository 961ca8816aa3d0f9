/*
 * Passes ideaId to apiService.countShare through suspendCall, returning its untyped ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.countShare(ideaId: Int): ApiResponse<Any> {
    return suspendCall { apiService.countShare(ideaId) }
}
