/*
 * Holds one guidance step: its number, name and description.
 */
package com.belnofen.design.deps.service.model.response

data class ParentApplyGuidanceStep(
    val step: Int,
    val stepName: String,
    val stepDesc: String
)
