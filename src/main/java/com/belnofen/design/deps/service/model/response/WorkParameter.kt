/*
 * Immutable data class holding one parameter's id, name, type, required flag, remark and list of
 * ParamValue entries.
 */
package com.belnofen.design.deps.service.model.response

data class WorkParameter(
    val id: Int,
    val isRequired: Boolean,
    val paramName: String,
    val paramType: String,
    val remark: String,
    val values: List<ParamValue>
)
