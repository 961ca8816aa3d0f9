package com.belnofen.design.deps.service.model.response

/**
 * 风格资料列表
 */
data class StyleMaterials(
    val styles: List<ProductStyle>
)
