/*
 * Adds a suspending ProductsRepository extension that hands the submitApply request straight to
 * apiService.submitPatentApply through suspendCall, so callers get an
 * ApiResponse<SubmitParentApplyResult>.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.response.SubmitParentApplyResult

suspend fun ProductsRepository.submitPatentApply(submitApply: RequestSubmitParentApply): ApiResponse<SubmitParentApplyResult> = suspendCall { apiService.submitPatentApply(submitApply) }
