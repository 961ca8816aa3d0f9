/*
 * Forwards a caller-built RequestDescPretty unchanged to apiService and returns its String result
 * inside ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDescPretty

suspend fun ProductsRepository.descPretty(descPretty: RequestDescPretty): ApiResponse<String> =
    suspendCall { apiService.descPretty(descPretty) }
