/*
 * Holds one work template's details as a response model, grouping its category, features,
 * material, process, parameter values and style.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only customFeatures, customParams, material, process and remark may be null; times stay unparsed
 * strings.
 */
data class WorkTemplateDetail(
    val categoryId: Int,
    val categoryName: String,
    val createTime: String,
    val customFeatures: List<String>?,
    val customParams: List<String>?,
    val features: List<WorkFeature>,
    val firstCategoryId: Int,
    val id: Int,
    val material: WorkMaterial?,
    val process: Workmanship?,
    val paramValues: List<ParamValue>,
    val productDesc: String,
    val productName: String,
    val referenceImage: String,
    val remark: String?,
    val style: WorkStyle,
    val updateTime: String
)
