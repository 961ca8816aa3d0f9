/*
 * Holds one merchant's share of an order response: merchant contact and location, prices, points,
 * delivery settings, the buyer's details and an optional list of order items.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Prices and coordinates are kept as strings, so callers must parse them before doing arithmetic;
 * orderInfoList may be null and needs a null check.
 */
data class MerchantOrder(
    val couponId: Int,
    val couponPrice: String,
    val deliveryType: String,
    val gainIntegral: Int,
    val integralPrice: String,
    val isSelf: Boolean,
    val isSplitDelivery: Boolean,
    val merAddressDetail: String,
    val merCity: String,
    val merDistrict: String,
    val merId: Int,
    val merLatitude: String,
    val merLongitude: String,
    val merName: String,
    val merPhone: String,
    val merProvince: String,
    val orderInfoList: List<OrderInfo>?,
    val payPostage: String,
    val payPrice: String,
    val proTotalPrice: String,
    val realName: String,
    val shippingType: Int,
    val svipDiscountPrice: String,
    val totalNum: Int,
    val totalPostage: String,
    val totalPrice: String,
    val useIntegral: Int,
    val userAddress: String,
    val userPhone: String,
    val userRemark: String,
    val verifyCode: String
)
