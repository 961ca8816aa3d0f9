/*
 * Sends the enterprise-info request unchanged to apiService.checkSaveEnterpriseInfo through
 * suspendCall, returning its ApiResponse with a Long payload.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo

suspend fun ProductsRepository.checkSaveEnterpriseInfo(info: RequestCheckSaveEnterpriseInfo): ApiResponse<Long> {
    return suspendCall { apiService.checkSaveEnterpriseInfo(info) }
}
