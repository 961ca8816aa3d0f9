/*
 * Passes the idea id straight to apiService, with no request object, and returns a string list.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.generateDocByIdeaId(ideaId:Int): ApiResponse<List<String>> =
    suspendCall { apiService.generateDocByIdeaId(ideaId) }
