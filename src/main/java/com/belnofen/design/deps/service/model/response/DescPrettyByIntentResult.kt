/*
 * Holds a category match result in which productDesc may be null but productName is required.
 */
package com.belnofen.design.deps.service.model.response

data class DescPrettyByIntentResult(
    val categoryId: Int,
    val matchCategory: Boolean,
    val parentCategoryId: Int,
    val productDesc: String?,
    val productName: String
)
