/*
 * Suspending extension that calls apiService.getIndexTabConfigs and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.getIndexTabConfigs() = apiService.getIndexTabConfigs()
