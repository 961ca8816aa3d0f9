/*
 * Holds the paging settings and optional user id and view-type filters for a request for a user's
 * ideas.
 */
package com.belnofen.design.deps.service.model.request

/**
 * Without arguments it asks for page number 1 with 20 items per page.
 */
data class RequestUserIdeas(
    /**
     * 用户id
     */
    var userId: Int? = null,
    /**
     * 查看类型
     */
    var type: Int? = null,
    /**
     * 第几页
     */
    var pageNum: Int = 1,
    /**
     * 每页几条数据
     */
    var pageSize: Int = 20
)
