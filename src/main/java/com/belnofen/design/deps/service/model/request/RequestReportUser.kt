/*
 * Pairs a report reason ID with the ID of the reported user.
 */
package com.belnofen.design.deps.service.model.request

data class RequestReportUser(
    /**
     * 举报原因
     */
    var reportId: Int,
    /**
     * 被举报的用户ID
     */
    var passiveUserId: Int
)
