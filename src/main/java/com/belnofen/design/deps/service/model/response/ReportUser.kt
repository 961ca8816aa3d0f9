/*
 * Extends CommonRepository with a suspending call that submits a user report.
 */
package com.belnofen.design.deps.service.model.response

import com.belnofen.design.deps.service.repository.CommonRepository
import com.belnofen.design.deps.service.model.request.RequestReportUser

/**
 * Passes the request unchanged to apiService.reportUser inside suspendCall and returns its result.
 */
suspend fun CommonRepository.reportUser(report: RequestReportUser) =
    suspendCall { apiService.reportUser(report) }
