/*
 * Paging request for a product listing, defaulting to page 1 with 20 items.
 */
package com.belnofen.design.deps.service.model.request

data class RequestExploreProducts(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var sourceType: Int? = null,
)
