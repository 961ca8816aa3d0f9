package com.belnofen.design.deps.service.model.response

/**
 * 产品参数
 *
 * @property paramName 参数名称
 * @property paramValue 参数值
 */
data class ProductParam(
    val paramName: String,
    val paramValue: String
)
