package com.belnofen.design.deps.service.model.response

/**
 * 产品风格
 *
 * @property id ID
 * @property isUnlocked 是否解锁
 * @property styleBgUrl 风格背景图
 * @property styleDesc 风格描述
 * @property styleName 风格名称
 * @property styleNameEn 风格名称（英文）
 * @property unlockLevelNameEn 解锁等级名称（英文）
 * @property children 子风格列表
 */
data class ProductStyle(
    val id: Int,
    val isUnlocked: Boolean,
    val styleBgUrl: String?,
    val styleDesc: String,
    val styleName: String,
    val styleNameEn: String,
    val unlockLevelNameEn: String?,
    var children:List<ProductStyle>?
)
