package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestWorkSettings

/**
 * 点子作品工作台设置接口
 */
suspend fun ProductsRepository.ideaWorkSettings(
    settings: RequestWorkSettings
): ApiResponse<Any> = suspendCall { apiService.ideaWorkSettings(settings) }
