/*
 * Adds a suspending call that receives the login integral through apiService.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun UserRepository.receiveLoginIntegral(): ApiResponse<Any> =
    suspendCall { apiService.receiveLoginIntegral() }
