package com.belnofen.design.deps.service.model.request

/**
 * 获取品类属性 请求
 */
data class RequestCategoryAttr(
    var categoryId: Int? = 0,
    var templateId: Int? = null,
    var ideaId: Int? = null
)
