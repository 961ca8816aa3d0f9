/*
 * Suspending extension that passes the given RequestReportProduct straight to
 * apiService.reportProduct and returns its result.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestReportProduct

suspend fun CommonRepository.reportProduct(report: RequestReportProduct) =
    apiService.reportProduct(report)
