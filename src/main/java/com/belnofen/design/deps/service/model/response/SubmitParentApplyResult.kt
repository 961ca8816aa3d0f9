package com.belnofen.design.deps.service.model.response

/**
 * 提交家长申请的结果
 */
data class SubmitParentApplyResult(
    val applyId: Int,
    val orderPrice: String
)
