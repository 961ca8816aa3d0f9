/*
 * Pages certificate works, defaulting to page 1 of 20; userId may stay null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestUserCertificateWorks(
    var userId: Int? = null,
    var pageNum: Int = 1,
    var pageSize: Int = 20
)
