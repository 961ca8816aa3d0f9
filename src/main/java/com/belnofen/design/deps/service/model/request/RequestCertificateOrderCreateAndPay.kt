package com.belnofen.design.deps.service.model.request

/**
 * 创建并支付申请请求
 *
 * @property ideaId 产品想法ID
 * @property packageId 套餐ID
 * @property payChannel 支付通道
 * @property payType 支付类型
 * @property useDiscount 是否使用优惠
 */
data class RequestCertificateOrderCreateAndPay(
    val ideaId: Int,
    val packageId: Int,
    val payChannel: String,
    val payType: String,
    val useDiscount: Boolean = false
)
