package com.belnofen.design.deps.service.model.response

/**
 * One order looked up by its number, with its payment state.
 */
data class OrderDetail(
    val orderNo: String? = null,
    val orderType: String? = null,
    val productName: String? = null,
    val payAmount: String? = null,
    val payType: String? = null,
    val payStatus: String? = null,
    val paid: Boolean = false,
    val createTime: String? = null,
    val payTime: String? = null,
    val ideaId: Int? = null,
    val applyId: Int? = null
)
