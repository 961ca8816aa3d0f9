/*
 * Stores a user-info edit request and, when invoked, forwards it to the repository's apiService in
 * one suspending call.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestEditUserInfo

internal class EditUserInfoCall(
    private val repository: UserRepository,
    private val info: RequestEditUserInfo
){
    /**
     * Returns the service's ApiResponse as is.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.editUserInfo(info)
}
