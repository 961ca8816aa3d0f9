/*
 * Describes a second-level category, kept in WorkCategory.children, whose fields are all
 * non-nullable.
 */
package com.belnofen.design.deps.service.model.response

data class WorkCategoryLevel2(
    var id: Int,
    var categoryCode: String,
    var categoryName: String,
    var categoryNameEn: String,
    var iconUrl: String,
    var parentId: Int,
)
