/*
 * Holds one parameter value; only paramValue is required, and isDefault and isSelected are
 * mutable.
 */
package com.belnofen.design.deps.service.model.response

data class ParamValue(
    val id: Int? = null,
    var isDefault: Boolean = false,
    val paramId: Int? = null,
    val paramName: String? = null,
    val paramValue: String,

    var isSelected: Boolean = false

)
