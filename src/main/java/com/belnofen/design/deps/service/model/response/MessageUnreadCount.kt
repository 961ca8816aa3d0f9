package com.belnofen.design.deps.service.model.response

/**
 * Unread messages of the signed-in user: the total and its share per kind (system notifications,
 * likes, collects, follows).
 */
data class MessageUnreadCount(
    val totalCount: Int = 0,
    val systemCount: Int = 0,
    val likeCount: Int = 0,
    val collectCount: Int = 0,
    val focusCount: Int = 0
)
