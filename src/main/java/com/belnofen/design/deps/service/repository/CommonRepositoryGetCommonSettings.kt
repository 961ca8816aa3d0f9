/*
 * Suspending extension that calls apiService.getCommonSettings and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.getCommonSettings() = apiService.getCommonSettings()
