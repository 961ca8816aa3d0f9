/*
 * Immutable value holding one follow entry's user details, time text and fan flag.
 */
package com.belnofen.design.deps.service.model.response

data class FollowMessage(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val time: String,
    val userId: Int,
    val isFans: Boolean
)
