/*
 * Suspending extension that forwards feeType to apiService.patentFreeConfigs and returns its
 * PatentFreeConfig list response unchanged.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.PatentFreeConfig

suspend fun ProductsRepository.patentFreeConfigsCall(feeType: Int): ApiResponse<List<PatentFreeConfig>> {
    return apiService.patentFreeConfigs(feeType)
}
