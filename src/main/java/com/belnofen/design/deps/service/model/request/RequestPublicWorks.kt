/*
 * Mutable paging holder: pageNum starts at 1, pageSize at 20, userId null.
 */
package com.belnofen.design.deps.service.model.request

/**
 * The fields are var, so one instance can advance pageNum in place.
 */
data class RequestPublicWorks(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var userId: Int? = null
)
