/*
 * Suspending ProductsRepository extension that takes no arguments and returns
 * apiService.parentApplyFlowsConfig's list of ParentApplyFlowNode as is.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.ParentApplyFlowNode

suspend fun ProductsRepository.parentApplyFlowsConfigCall(): ApiResponse<List<ParentApplyFlowNode>> {
    return apiService.parentApplyFlowsConfig()
}
