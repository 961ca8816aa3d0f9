/*
 * Adds a suspending logout call to UserRepository, run through suspendCall.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun UserRepository.logout(): ApiResponse<Any> = suspendCall { apiService.logout() }
