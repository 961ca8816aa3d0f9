/*
 * Adds a suspending sendVerCode call to UserRepository.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestSendVerCode

/**
 * Builds RequestSendVerCode from the phone string here, so callers pass only the number.
 */
suspend fun UserRepository.sendVerCode(phone: String): ApiResponse<Any> =
    suspendCall { apiService.sendVerCode(RequestSendVerCode(phone)) }
