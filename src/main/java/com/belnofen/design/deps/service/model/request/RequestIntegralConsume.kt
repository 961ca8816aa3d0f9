/*
 * Paging defaults to page 1 with 20 items per page, and consumeType defaults to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestIntegralConsume(
    var consumeType: String? = null, // 换算类型
    var pageNum: Int = 1,  // 页码
    var pageSize: Int = 20 // 每页条数
)
