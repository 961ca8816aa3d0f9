package com.belnofen.design.deps.service.model.response

/**
 * 用户子账号
 */
data class TeamSubAccount(
    val recentAllocateIntegral: Int,
    val integral: Int,
    val createTime: String,
    val email: String,
    val id: Int,
    val joinedTime: String,
    val mobile: String,
    val remark: String,
    val shareIntegralSwitch: Int,
    val status: Int,
    val avatar: String?,
    val subName: String,
    val usedIntegral: Int
)
