package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse

/**
 * 获取随机创作者创作意图接口
 */
suspend fun ProductsRepository.getProductIntentRandom(): ApiResponse<String> = suspendCall { apiService.getProductIntentRandom() }
