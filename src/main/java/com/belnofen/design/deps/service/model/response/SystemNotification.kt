package com.belnofen.design.deps.service.model.response

/**
 * 系统通知
 */
data class SystemNotification(
    val bizId: Int,
    val bizType: Int,
    val content: String,
    val createdTime: String,
    val id: Int,
    val isRead: Int,
    val title: String,
    val updatedTime: String?,
    val userId: Int,
    val customParams: String?,
    val customParamsMap: NotificationCustomParams?
)
