/*
 * Fetches SystemNotification entries wrapped in DataList and ApiResponse.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestSystemNotifications
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.SystemNotification

/**
 * The RequestSystemNotifications built by the caller goes to apiService unchanged, and the value
 * from suspendCall is returned as is.
 */
suspend fun UserRepository.systemNotificationList(systemNotifications: RequestSystemNotifications): ApiResponse<DataList<SystemNotification>> =
    suspendCall { apiService.systemNotificationList(systemNotifications) }
