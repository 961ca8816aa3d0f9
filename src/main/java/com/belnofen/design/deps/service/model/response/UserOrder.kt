/*
 * Carries one order's payment, invoice, membership-period and product data as received in a
 * response.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only invoiceStatus defaults to null; productIcon may be null but must still be passed.
 */
data class UserOrder(
    val invoiceFileUrl: String,
    val invoiceId: Int,
    val invoiceStatus: Int? = null,
    val memberEffectiveTime: String,
    val memberExpireTime: String,
    val orderId: Int,
    val orderNo: String,
    val orderType: Int,
    val payAmount: String,
    val payStatus: String,
    val payTime: String,
    val payType: String,
    val isCompanyOrder: Boolean,
    val productIcon: String?,
    val productName: String,
    val isAutoRenew:Boolean
)
