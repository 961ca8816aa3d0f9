/*
 * Describes a top-level work category, which may hold a nullable list of second-level children and
 * one selected child.
 */
package com.belnofen.design.deps.service.model.response

data class WorkCategory(
    var id: Int,
    var categoryCode: String,
    var categoryName: String,
    var categoryNameEn: String? = null,
    var iconUrl: String?,
    var children: MutableList<WorkCategoryLevel2>? = null,
    var selectedChild: WorkCategoryLevel2? = null



)
