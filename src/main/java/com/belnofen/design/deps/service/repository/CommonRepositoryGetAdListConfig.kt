/*
 * Suspending extension that calls apiService.getAdListConfig and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.getAdListConfig() = apiService.getAdListConfig()
