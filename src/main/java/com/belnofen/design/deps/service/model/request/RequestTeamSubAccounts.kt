/*
 * Paging values only, defaulting to page 1 with 20 items per page.
 */
package com.belnofen.design.deps.service.model.request

data class RequestTeamSubAccounts(
    var pageNum: Int = 1,
    var pageSize: Int = 20
)
