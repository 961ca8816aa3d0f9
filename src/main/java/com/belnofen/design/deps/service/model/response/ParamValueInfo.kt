/*
 * Carries a complete parameter value record, including timestamps and valueSort; no field has a
 * default.
 */
package com.belnofen.design.deps.service.model.response

data class ParamValueInfo(
    val createTime: String,
    val id: Int,
    val isDefault: Boolean,
    val paramId: Int,
    val paramName: String,
    val paramValue: String,
    val remark: String,
    val updateTime: String,
    val valueSort: Int
)
