/*
 * Fetches UserCenterInfo through apiService, taking no arguments and suspending inside
 * suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.UserCenterInfo

suspend fun UserRepository.userCenterInfo(): ApiResponse<UserCenterInfo> =
    suspendCall { apiService.userCenterInfo() }
