/*
 * Event payload pairing a user ID with a follow status, which defaults to 0.
 */
package com.belnofen.design.common.model

data class EventFollowUserResult(
    // 用户ID
    var userId: Int,

    // 关注状态
    var focusStatus: Int = 0
)
