/*
 * Suspending extension that calls apiService.getAuditMode and returns its result as is.
 */
package com.belnofen.design.deps.service.repository

suspend fun CommonRepository.getAuditMode() = apiService.getAuditMode()
