/*
 * Adds a suspending call that unfollows the user with the given targetUserId.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

suspend fun UserRepository.unfollowUser(targetUserId: Int): ApiResponse<Any> =
    suspendCall { apiService.unfollowUser(targetUserId) }
