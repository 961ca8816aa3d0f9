/*
 * Extends CommonRepository with a suspending version-update request wrapped in suspendCall.
 */
package com.belnofen.design.deps.service.model.response

import com.belnofen.design.deps.service.repository.CommonRepository
import com.belnofen.design.deps.service.model.request.RequestAppVersion

/**
 * Callable only from a coroutine or another suspend function; returns suspendCall's result.
 */
suspend fun CommonRepository.versionUpdate(
    appVersion: RequestAppVersion,
) = suspendCall { apiService.versionUpdate(appVersion) }
