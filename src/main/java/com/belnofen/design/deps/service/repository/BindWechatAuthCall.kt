/*
 * Stores a WeChat authorization request and, when invoked, forwards it to the repository's
 * apiService in one suspending call.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestBindWechatAuth

internal class BindWechatAuthCall(
    private val repository: UserRepository,
    private val auth: RequestBindWechatAuth,
){
    /**
     * The service's ApiResponse is returned directly, with no checks here.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.bindWechatAuth(auth)
}
