/*
 * Pairs a report reason ID with the ID of the reported idea.
 */
package com.belnofen.design.deps.service.model.request

data class RequestReportProduct(
    /**
     * 举报原因
     */
    var reportId: Int,
    /**
     * 被举报的方案ID
     */
    var ideaId: Int
)
