/*
 * Suspending extension that calls apiService.getUnreadMessageCount and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.getUnreadMessageCount() = apiService.getUnreadMessageCount()
