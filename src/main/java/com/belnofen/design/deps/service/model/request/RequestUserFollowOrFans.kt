/*
 * Carries only paging values, starting at page 1 with 20 per page.
 */
package com.belnofen.design.deps.service.model.request

data class RequestUserFollowOrFans(
    var pageNum: Int = 1,
    var pageSize: Int = 20
)
