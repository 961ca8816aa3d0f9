/*
 * Carries paging values: pageNum defaults to 1, while pageSize has no default and must be given.
 */
package com.belnofen.design.deps.service.model.request

data class RequestGetTemplates(
    var pageNum: Int = 1,  // 页码
    var pageSize: Int // 每页条数
)
