/*
 * Mutable paging values that default to page 1 with 20 items per page.
 */
package com.belnofen.design.deps.service.model.request

data class RequestInteractionMessages(
    var pageNum: Int = 1,  // 页码
    var pageSize: Int = 20 // 每页条数
)
