/*
 * Stores a sub-account request and, when invoked, hands it to the repository's apiService as one
 * suspending call.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestAddSubAccount

internal class AddSubAccountCall(
    private val repository: UserRepository,
    private val account: RequestAddSubAccount
){
    /**
     * The ApiResponse comes back unchanged, with no checks added here.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.addSubAccount(account)
}
