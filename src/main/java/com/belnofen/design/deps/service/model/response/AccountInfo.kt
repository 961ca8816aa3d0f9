package com.belnofen.design.deps.service.model.response

/**
 * @Description: 账号信息
 *
 */
data class AccountInfo(
    val accountType:Int,
    val avatar:String,
    val beSelected:Boolean,
    val nickName:String,
    val phone:String
)
