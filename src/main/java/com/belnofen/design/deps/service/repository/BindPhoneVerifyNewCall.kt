/*
 * Stores a bind-phone request and, when invoked, sends it through the repository's apiService for
 * the new-number step.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestBindPhone

internal class BindPhoneVerifyNewCall(
    private val repository: UserRepository,
    private val phone: RequestBindPhone
){
    /**
     * Suspends, so it must run inside a coroutine, and returns the service's ApiResponse as is.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.bindPhoneVerifyNew(phone)
}
