package com.belnofen.design.deps.service.model.response

/**
 * 产品工艺
 *
 * @property id ID
 * @property processName 名称
 * @property isSelected 是否选中
 */
data class ProductProcess(
    val id: Int,
    val processName: String,
    var isSelected: Boolean = false
)
