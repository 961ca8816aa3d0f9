package com.belnofen.design.deps.service.model.response

/**
 * 产品材质
 *
 * @property id ID
 * @property materialName 材质名称
 * @property processes 工艺列表
 * @property isSelected 是否选中
 */
data class ProductMaterial(
    val id: Int,
    val materialName: String,
    var isSelected: Boolean = false,
    var processes: List<ProductProcess>? = null

)
