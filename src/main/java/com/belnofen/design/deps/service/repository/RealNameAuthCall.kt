/*
 * Suspending extension that passes the caller's RequestRealNameAuth unchanged to
 * apiService.realNameAuth and returns its response.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth

suspend fun ProductsRepository.realNameAuthCall(realNameAuth: RequestRealNameAuth): ApiResponse<Any> {
    return apiService.realNameAuth(realNameAuth)
}
