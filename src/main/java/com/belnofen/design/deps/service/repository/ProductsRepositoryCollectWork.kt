/*
 * Passes ideaId to apiService.collectWork through suspendCall, returning its untyped ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.collectWork(ideaId: Int): ApiResponse<Any> {
    return suspendCall { apiService.collectWork(ideaId) }
}
