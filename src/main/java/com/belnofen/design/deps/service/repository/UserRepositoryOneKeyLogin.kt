/*
 * Adds one-key login to UserRepository as a suspending extension, passing the caller's request
 * unchanged to apiService inside suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestOneKeyLogin
import com.belnofen.design.deps.service.model.response.LoginUserInfo

suspend fun UserRepository.oneKeyLogin(oneKeyLogin: RequestOneKeyLogin): ApiResponse<LoginUserInfo> =
    suspendCall { apiService.oneKeyLogin(oneKeyLogin) }
