/*
 * Packs imageUrl and productName, in that positional order, into a RequestDeepenUpload and sends
 * it to apiService.deepenImageCheck through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeepenUpload

suspend fun ProductsRepository.deepenImageCheck(
    imageUrl: String,
    productName: String
): ApiResponse<Any> {
    return suspendCall { apiService.deepenImageCheck(RequestDeepenUpload(imageUrl, productName)) }
}
