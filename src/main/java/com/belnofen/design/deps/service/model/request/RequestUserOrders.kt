/*
 * Holds the paging settings and order type for a request for a user's orders; the defaults are
 * page number 1, 20 items per page and order type 1.
 */
package com.belnofen.design.deps.service.model.request

data class RequestUserOrders(
    /**
     * 第几页
     */
    var pageNum: Int = 1,
    /**
     * 每页几条数据
     */
    var pageSize: Int = 20,
    /**
     * 订单类型
     */
    var orderType: Int = 1
)
