package com.belnofen.design.deps.service.model.request

/**
 * 新增分账号
 * @param subName 账号
 * @param mobile 手机号
 * @param email 邮箱
 * @param shareIntegralSwitch 是否共享积分
 * @param allocateIntegral 分配积分
 * @param remark 备注
 * @param status 状态
 */
data class RequestAddSubAccount (
    val subName: String,
    val mobile: String,
    val email: String?,
    val shareIntegralSwitch: Int = 0,
    val allocateIntegral: Int? = null,
    val remark: String?=null,
    val status: Int=1,
)
