/*
 * Groups a category's styles, which are required, with optional parameters and features.
 */
package com.belnofen.design.deps.service.model.response

data class CategoryAttr(
    val styles: List<WorkStyle>,
    val params: List<WorkParameter>?,
    val features: List<WorkFeature>?,
)
