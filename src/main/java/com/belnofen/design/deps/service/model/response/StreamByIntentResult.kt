package com.belnofen.design.deps.service.model.response

/**
 * 根据意向查询产品流的结果
 */
data class StreamByIntentResult(
    val categoryId: Int,
    val matchCategory: Boolean,
    val params: List<ProductParam>,
    val parentCategoryId: Int,
    val productDesc: String,
    val productName: String
)
