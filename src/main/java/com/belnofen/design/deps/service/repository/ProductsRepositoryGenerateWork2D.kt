/*
 * Sends a caller-built RequestGenerateWork to apiService.generateWork2D through suspendCall; the
 * response payload is an Int.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestGenerateWork

suspend fun ProductsRepository.generateWork2D(generateWork: RequestGenerateWork): ApiResponse<Int> =
    suspendCall { apiService.generateWork2D(generateWork) }
