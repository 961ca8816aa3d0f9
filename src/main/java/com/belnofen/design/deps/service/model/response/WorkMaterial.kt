package com.belnofen.design.deps.service.model.response

/**
 * Mutating processes or isSelected changes equals and hashCode, both being constructor properties.
 */
data class WorkMaterial (
    val id: Int ,//类型ID
    val isRecommend: Boolean,//是否推荐
    val materialName: String, //类型名称
    var processes: List<Workmanship>?, //选配工艺列表
    var isSelected:Boolean = false,//界面使用
)
