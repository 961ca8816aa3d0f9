/*
 * Asks apiService to generate bloom work for an idea by wrapping its id in RequestWorkBloom;
 * payload is Any.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWorkBloom

suspend fun ProductsRepository.generateWorkBloom(ideaId: Int): ApiResponse<Any> =
    suspendCall { apiService.generateWorkBloom(RequestWorkBloom(ideaId)) }
