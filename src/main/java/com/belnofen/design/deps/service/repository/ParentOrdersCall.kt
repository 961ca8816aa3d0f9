/*
 * Suspending ProductsRepository extension that passes page and limit, unchecked and without
 * defaults, to apiService.parentOrders and returns its paged DataList.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.ParentOrder

suspend fun ProductsRepository.parentOrdersCall(page: Int, limit: Int): ApiResponse<DataList<ParentOrder>> {
    return apiService.parentOrders(page, limit)
}
