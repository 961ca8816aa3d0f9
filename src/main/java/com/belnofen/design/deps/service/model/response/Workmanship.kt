/*
 * Carries one workmanship option; only isSelected is mutable, defaulting to false.
 */
package com.belnofen.design.deps.service.model.response

data class Workmanship(
    val id: Int,
    val isRecommend: Boolean,
    val processName: String,
    var isSelected: Boolean =false
)
