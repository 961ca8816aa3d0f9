/*
 * Stores a delete-sub-account request and, when invoked, forwards it to the repository's
 * apiService in one suspending call.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestDeleteSubAccount

internal class DeleteSubAccountCall(
    private val repository: UserRepository,
    private val account: RequestDeleteSubAccount
){
    /**
     * The service's ApiResponse is returned as is.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.deleteSubAccount(account)
}
