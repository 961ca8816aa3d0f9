package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.response.WorkExample

/**
 * 获取随机作品范例
 */
suspend fun ProductsRepository.getRandomWorkExamples(): ApiResponse<List<WorkExample>> = suspendCall { apiService.getRandomWorkExamples() }
