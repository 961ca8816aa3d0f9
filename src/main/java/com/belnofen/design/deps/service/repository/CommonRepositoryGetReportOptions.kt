/*
 * Suspending extension that calls apiService.getReportOptions and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.getReportOptions() = apiService.getReportOptions()
