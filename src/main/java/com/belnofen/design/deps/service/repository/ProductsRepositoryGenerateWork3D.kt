/*
 * Sends the same RequestGenerateWork type as the 2D call to apiService.generateWork3D, also
 * returning an Int payload.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestGenerateWork

suspend fun ProductsRepository.generateWork3D(generateWork: RequestGenerateWork): ApiResponse<Int> =
    suspendCall { apiService.generateWork3D(generateWork) }
