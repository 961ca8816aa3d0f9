package com.belnofen.design.deps.service.model.response

/**
 * 举报选项
 */
data class ReportOption(
    val reportId: Int,
    val reportName: String,
    val reportContent: String
)
