/*
 * Holds one membership package offer as a plain response value: current and original price, bonus
 * integral and its validity, level names, recharge months, sort order and status.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only isBuySubscription and isSubscription have defaults, false and 0; maxSubAccounts and
 * cornerTag may be null.
 */
data class MemberPackage(
    val createTime: String,
    val currentPrice: Float,
    val originalPrice: Float,
    val giveIntegral: Int,
    val iconUrl: String,
    val id: Int,
    val integralValidityDays: Int,
    val levelDesc: String,
    val levelName: String,
    val levelNameEn: String,
    val levelType: Int,
    val rechargeMonths: Int,
    val remark: String,
    val sort: Int,
    val status: Boolean,
    val updateTime: String,
    val maxSubAccounts: Int?,
    val isBuySubscription: Boolean = false,
    val isSubscription: Int = 0,
    val newLevelDesc: String,
    val cornerTag: String?
)
