package com.belnofen.design.deps.service.model.response

/*
* 用户关注列表
* */
data class UserFollowOrFans(
    val avatar: String,
    val isFocus: Boolean,
    var focusStatus: Int,
    val nickname: String,
    val userId: Int,
    val signature: String? = null
)
