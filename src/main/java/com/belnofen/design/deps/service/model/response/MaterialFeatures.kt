/*
 * Groups product materials and work features into one response value.
 */
package com.belnofen.design.deps.service.model.response

data class MaterialFeatures(
    val materials: List<ProductMaterial>,
    val features: List<WorkFeature>
)
