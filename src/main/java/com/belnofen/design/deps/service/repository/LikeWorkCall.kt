/*
 * Suspending ProductsRepository extension that forwards ideaId unchanged to apiService.likeWork.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.likeWorkCall(ideaId: Int): ApiResponse<Any> {
    return apiService.likeWork(ideaId)
}
