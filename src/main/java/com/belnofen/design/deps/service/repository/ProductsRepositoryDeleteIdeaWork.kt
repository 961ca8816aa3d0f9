/*
 * Deletes an idea's work through apiService, sending only the idea id inside a RequestWorkInfo
 * body.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWorkInfo

suspend fun ProductsRepository.deleteIdeaWork(ideaId: Int): ApiResponse<Any> =
    suspendCall { apiService.deleteIdeaWork(RequestWorkInfo(ideaId)) }
