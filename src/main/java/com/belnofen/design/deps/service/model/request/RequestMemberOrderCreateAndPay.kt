/*
 * Three immutable, non-null values with no defaults, so callers must supply all of them.
 */
package com.belnofen.design.deps.service.model.request

data class RequestMemberOrderCreateAndPay(
    val memberLevelId: Int, // 会员等级id
    val payChannel: String, // 支付渠道
    val payType: String // 支付方式
)
