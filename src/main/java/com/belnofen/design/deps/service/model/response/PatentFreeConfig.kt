/*
 * Holds one fee item's settings; isSelected is the only var, so it can change after parsing, and
 * it counts in the generated equals and hashCode.
 */
package com.belnofen.design.deps.service.model.response

data class PatentFreeConfig(
    val id: Int,
    val createTime: String,
    val defaultAmount: Float,
    val feeDesc: String?,
    val feeName: String,
    val feeType: Int,
    val feeCategory: String,
    val isEnable: Int?,
    val isOptional: Int,
    var isSelected: Boolean
)
