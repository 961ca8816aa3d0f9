/*
 * Suspending extension that passes the order id straight to apiService.parentOrderCancel.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun ProductsRepository.parentOrderCancelCall(id: Int): ApiResponse<Any> {
    return apiService.parentOrderCancel(id)
}
