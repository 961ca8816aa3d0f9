/*
 * Suspending extension that calls apiService.cityTreeList and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.cityTreeList() = apiService.cityTreeList()
