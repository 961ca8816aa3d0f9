package com.belnofen.design.deps.service.model.response

/**
 * 产品特点
 *
 * @property createTime 创建时间
 * @property featureCode 特征代码或标签代码
 * @property featureDesc 特征描述或标签说明
 * @property featureName 特征名称（中文）
 * @property featureNameEn 特征名称（英文）
 * @property id ID
 * @property remark 备注
 * @property sort 排序字段
 * @property status 状态
 * @property updateTime 更新时间
 */
data class ProductFeature(
    val createTime: String,
    val featureCode: String,
    val featureDesc: String,
    val featureName: String,
    val featureNameEn: String,
    val id: Int,
    val remark: String,
    val sort: Int,
    val status: Boolean,
    val updateTime: String
)
