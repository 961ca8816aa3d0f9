/*
 * Holds one Boolean saying whether the audit mode has been entered.
 */
package com.belnofen.design.deps.service.model.response

data class AuditMode(
    val auditMode: Boolean/*是否进入过审模式 */,
)
