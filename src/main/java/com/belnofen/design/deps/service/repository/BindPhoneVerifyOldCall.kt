/*
 * Runs the old-number phone step on the repository's apiService, which needs no request body.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

internal class BindPhoneVerifyOldCall(
    private val repository: UserRepository
){
    /**
     * Passes the ApiResponse back without inspecting it.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.bindPhoneVerifyOld()
}
