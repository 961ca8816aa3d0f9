/*
 * Pages notifications, defaulting to page 1 with 20 items; userId may stay null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestSystemNotifications(
    var userId: Int? = null,

    var pageNum: Int = 1,
    var pageSize: Int = 20
)
