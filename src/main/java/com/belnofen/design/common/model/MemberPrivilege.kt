package com.belnofen.design.common.model

/**
 * 会员特权实体类
 *
 */
data class MemberPrivilege(
    // 特权图标 ID
    val resDrawable: Int = -1,
    // 特权名称
    val privilegeName: String,
    // 特权描述
    val privilegeDesc: String
)
