/*
 * Holds one order item as immutable fields: integer counts and IDs, a refund switch, and prices
 * kept as strings.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Data class equality and copy cover all 21 fields; cardSecretList alone is nullable and untyped.
 */
data class OrderInfo(
    val applyRefundNum: Int,
    val attrValueId: Int,
    val cardSecretIds: String,
    val cardSecretList: Any?,
    val deliveryNum: Int,
    val expand: String,
    val id: Int,
    val image: String,
    val merId: Int,
    val payNum: Int,
    val payPrice: String,
    val price: String,
    val proRefundSwitch: Boolean,
    val productId: Int,
    val productMarketingType: Int,
    val productName: String,
    val productType: Int,
    val redeemIntegral: Int,
    val refundNum: Int,
    val sku: String,
    val vipPrice: String
)
