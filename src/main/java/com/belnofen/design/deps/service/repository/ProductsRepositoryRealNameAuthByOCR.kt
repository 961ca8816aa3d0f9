/*
 * Adds a suspending ProductsRepository extension that passes the realNameAuth request unchanged to
 * apiService.realNameAuthByOCR inside suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestOCRRealNameAuth

suspend fun ProductsRepository.realNameAuthByOCR(realNameAuth: RequestOCRRealNameAuth): ApiResponse<Any> = suspendCall { apiService.realNameAuthByOCR(realNameAuth) }
