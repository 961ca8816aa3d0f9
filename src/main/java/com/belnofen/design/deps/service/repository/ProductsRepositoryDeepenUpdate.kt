/*
 * Adds a suspending ProductsRepository call that packs an idea id, product name and reference
 * image into one RequestDeepenUpdate for apiService.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeepenUpdate

suspend fun ProductsRepository.deepenUpdate(
    ideaId: Int,
    productName: String,
    referenceImage: String
): ApiResponse<Any> = suspendCall {
    apiService.deepenUpdate(
        RequestDeepenUpdate(ideaId, productName, referenceImage)
    )
}
