/*
 * Suspending ProductsRepository extension that requests one ParentOrderDetail by id and returns
 * apiService.parentOrderInfo's response unchanged.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.ParentOrderDetail

suspend fun ProductsRepository.parentOrderInfoCall(id: Int): ApiResponse<ParentOrderDetail> {
    return apiService.parentOrderInfo(id)
}
