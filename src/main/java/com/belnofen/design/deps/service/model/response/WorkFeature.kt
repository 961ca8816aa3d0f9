/*
 * Response model for a work feature; only isSelected is mutable, for interface state.
 */
package com.belnofen.design.deps.service.model.response

data class WorkFeature(
    val id: Int? = null,//特征ID
    val featureName: String = "",//特征名称
    val featureDesc: String? = null, //特征说明
    val isRecommend: Boolean = false,//是否推荐
    var isSelected:Boolean = false,//界面使用
)
