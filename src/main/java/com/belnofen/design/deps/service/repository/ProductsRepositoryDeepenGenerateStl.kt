/*
 * Builds the same RequestDeepenGenerate body as deepenGenerate, but sends it to
 * apiService.deepenGenerateStl through suspendCall instead.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeepenGenerate

suspend fun ProductsRepository.deepenGenerateStl(ideaId: Int): ApiResponse<Any> {
    return suspendCall { apiService.deepenGenerateStl(RequestDeepenGenerate(ideaId)) }
}
