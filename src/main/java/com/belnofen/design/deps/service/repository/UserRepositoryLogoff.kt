/*
 * Adds a suspending logoff call to UserRepository, run through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun UserRepository.logoff(): ApiResponse<Any> = suspendCall { apiService.logoff() }
